/*
 * Wraps Google sign-in plus a Plus people lookup behind a singleton made on the first getInstance
 * call. The constructor builds the sign-in options from the default options, the plus.login,
 * profile, email and openid scopes, and the web client id from setClientID. initialize builds a
 * GoogleApiClient for the sign-in and Plus APIs and registers it under id 0 with the activity's
 * lifecycle fragment. signIn starts the sign-in intent, the host activity passes its result to
 * onActivityResult, and a successful account triggers a people load whose person goes to the
 * listener. signOut, isConnected and signIn all use the client made by initialize, so initialize
 * must run first.
 */
package com.obdatix.utilsHelper;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.AutoManageHelper;
import com.google.android.gms.common.api.internal.ClientCallbacks;
import com.google.android.gms.common.api.internal.ConnectionFailure;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.signin.SignIn;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.model.parcel.LoadPeopleRequest;
import app.model.parcel.PeopleApiImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class GooglePlusSignInHelper {


    private static final String TAG = "GooglePlusSignInHelper";
    private Context context;
    /**
     * Set only by initialize; signIn, signOut, isConnected and the people lookup dereference it,
     * so calling them before initialize throws NullPointerException.
     */
    private GoogleApiClient googleApiClient;
    private static GooglePlusSignInHelper sInstance;
    private OnGoogleSignInListener loginResultCallback;
    private ResultCallback<Status> logoutResultCallback;
    /**
     * Static and built once by the constructor, then read by initialize; calling setClientID after
     * the singleton exists leaves these options unchanged.
     */
    private static GoogleSignInOptions gso;
    private static String webClientID;
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results with any
     * other code.
     */
    private static final int RC_SIGN_IN = 100;


    /**
     * Private so the only instance comes from getInstance; setClientID must already have been
     * called with a non-empty id or checkNotEmpty throws.
     */
    private GooglePlusSignInHelper() {
        // Default sign-in options extended with the plus.login scope and an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        // Copies the default scopes into a mutable set so the additions below leave
        // DEFAULT_SIGN_IN untouched.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
        boolean authCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceRefreshToken = defaultOptions.forceCodeForRefreshToken;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.toExtensionMap(defaultOptions.extensions);
        String sessionId = defaultOptions.logSessionId;
        Scope plusLoginScope = new Scope("https://www.googleapis.com/auth/plus.login");
        Scope[] extraScopes = new Scope[0];
        scopes.add(plusLoginScope);
        scopes.addAll(Arrays.asList(extraScopes));
        scopes.add(GoogleSignInOptions.SCOPE_PROFILE);
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        String clientId = GooglePlusSignInHelper.webClientID;
        Preconditions.checkNotEmpty(clientId);
        // Passes when the default options carry no server client id or the same one; a different
        // id throws IllegalArgumentException.
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        // Games and games-lite scopes are not kept together: when both are present the lite scope
        // is dropped, so the full games scope wins.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope conflictingScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        // plus.login was added above, so scopes is never empty at this point and openid is always
        // added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }
        // Version 3 options with the merged scopes and the default account; true requests an ID
        // token, the auth-code flags come from the defaults, and the web client id becomes the
        // server client id.
        gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, authCodeRequested, forceRefreshToken, clientId, hostedDomain, extensions, sessionId);
    }


    /**
     * Starts the Google sign-in flow.
     *
     * @param mActivity activity used to start the sign-in intent
     *
     * @see GooglePlusSignInHelper#initialize(FragmentActivity, OnGoogleSignInListener) must be called first
     */
    public void signIn(Activity mActivity) {
        GoogleSignInApi signInApi = Auth.GoogleSignInApi;
        GoogleApiClient googleApiClient = this.googleApiClient;
        Objects.requireNonNull((GoogleSignInApiImpl) signInApi);
        // The intent is built from the options held by the sign-in client inside googleApiClient,
        // which are the gso options added in initialize.
        Intent signInIntent = GoogleSignInCommon.getSignInIntent(googleApiClient.getContext(), googleApiClient.getClient(Auth.GOOGLE_SIGN_IN_CLIENT_KEY).getSignInOptions());
        // The result returns to the activity's own onActivityResult, which must pass it to this
        // helper's onActivityResult for the listener to hear anything.
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Turns the returned intent's account and status extras into a GoogleSignInResult and passes
     * it on; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Objects.requireNonNull((GoogleSignInApiImpl) Auth.GoogleSignInApi);
            Logger logger = GoogleSignInCommon.LOGGER;
            Status status = Status.RESULT_INTERNAL_ERROR;
            GoogleSignInResult signInResult;
            // A null intent still produces a failed result with the default internal-error status, so
            // the error callback still fires.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, status);
            } else {
                Status status2 = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // An account extra alone makes the result succeed, whatever status extra the
                // intent also carries.
                if (signInAccount != null) {
                    signInResult = new GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS);
                } else {
                    // Fall back to RESULT_INTERNAL_ERROR when the intent has neither an account nor a status
                    // extra.
                    if (status2 != null) {
                        status = status2;
                    }
                    signInResult = new GoogleSignInResult(null, status);
                }
            }
            handleSignInResult(signInResult);
        }
    }

    /**
     * On success the listener is called only once the asynchronous people load returns, from its
     * callback. A success result without an account calls neither listener method.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.getStatus().isSuccess());
        if (result.getStatus().isSuccess()) {
            Log.i(TAG, "Signed in");
            GoogleSignInAccount account = result.getSignInAccount();
            // One-element array, so the anonymous callback can keep the person it loads.
            Person[] person = {null};
            if (account != null) {
                People peopleApi = Plus.PeopleApi;
                GoogleApiClient apiClient = this.googleApiClient;
                // Looks up the person for the signed-in account's id through the Plus people API
                // on the same client.
                String[] accountIds = {account.getId()};
                Objects.requireNonNull((PeopleApiImpl) peopleApi);
                apiClient.enqueue(new LoadPeopleRequest(apiClient, accountIds)).setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
                    @Override
                    public void onResult(People.LoadPeopleResult loadResult) {
                        person[0] = loadResult.getPerson();
                        if (loginResultCallback != null) {
                            loginResultCallback.OnGSignSuccess(account, person[0]);
                        }

                    }
                });
            }
        } else {
            // Every non-success status is logged as signed out and sent to OnGSignError if a
            // listener is set.
            Log.i(TAG, "Signed out");
            OnGoogleSignInListener callback = this.loginResultCallback;
            if (callback != null) {
                callback.OnGSignError(result);
            }
        }
    }

    // Builds the API client and hands it to the activity's lifecycle fragment for auto-management
    public void initialize(FragmentActivity context, OnGoogleSignInListener loginResultCallback) {
        // The listener is stored before the client is built, so results arriving later reach it.
        this.loginResultCallback = loginResultCallback;
        this.context = context;
        // requiredScopes and allScopes get the same additions below, which is what lets the
        // scope-equality check for the sign-in-providing API pass.
        Set requiredScopes = new HashSet<>();
        Set allScopes = new HashSet<>();
        ArrayMap optionalApis = new ArrayMap<>();
        Map apis = new ArrayMap<>();
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> signInClientBuilder = SignIn.CLIENT_BUILDER;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        // Each API client and the combined client are bound to the activity's main looper.
        Looper mainLooper = context.getMainLooper();
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        // Passed to the auto-manage entry below; it only logs the failure.
        GoogleApiClient.OnConnectionFailedListener failedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.e(TAG, "onConnectionFailed: " + connectionResult);
            }
        };
        Preconditions.checkNotNull(context, "Activity must not be null");
        Preconditions.checkArgument(true, "clientId must be non-negative");
        Api signInApi = Auth.GOOGLE_SIGN_IN_API;
        GoogleSignInOptions signInOptions = GooglePlusSignInHelper.gso;
        Preconditions.checkNotNull(signInApi, "Api must not be null");
        Preconditions.checkNotNull(signInOptions, "Null options are not permitted for this Api");
        // The sign-in API is keyed with gso, and the scopes it implies from those options join
        // both scope sets.
        apis.put(signInApi, signInOptions);
        List signInScopes = signInApi.clientBuilder.getImpliedScopes(signInOptions);
        allScopes.addAll(signInScopes);
        requiredScopes.addAll(signInScopes);
        Api plusApi = Plus.API;
        Preconditions.checkNotNull(plusApi, "Api must not be null");
        // The Plus API takes no options, so null is stored and also passed to getImpliedScopes.
        apis.put(plusApi, null);
        List plusScopes = plusApi.clientBuilder.getImpliedScopes(null);
        allScopes.addAll(plusScopes);
        requiredScopes.addAll(plusScopes);
        Preconditions.checkArgument(!apis.isEmpty(), "must call addApi() to add at least one API");
        SignInOptions defaultClientOptions = SignInOptions.DEFAULT;
        Api<SignInOptions> clientOptionsApi = SignIn.API;
        // Uses SignInOptions.DEFAULT unless SignIn.API itself was put into apis, which neither of
        // the two additions above does.
        SignInOptions clientOptions = apis.containsKey(clientOptionsApi) ? (SignInOptions) apis.get(clientOptionsApi) : defaultClientOptions;
        // No account and an empty optional-API map, so in the loop below optionalApiSettings.get
        // returns null for each API and each is flagged as required.
        ClientSettings clientSettings = new ClientSettings(null, requiredScopes, optionalApis, 0, null, packageName, className, clientOptions, false);
        Map optionalApiSettings = clientSettings.optionalApiSettings;
        ArrayMap apiOptionalFlags = new ArrayMap<>();
        ArrayMap clients = new ArrayMap<>();
        ArrayList callbackWrappers = new ArrayList<>();
        Api exclusiveApi = null;
        int hasGamesOptions = 0;
        // Builds one client per API, keyed by its client key, each with its own callback wrapper
        // that also records whether the API is optional.
        for (Api api : (Set<Api>) apis.keySet()) {
            Object apiOptions = apis.get(api);
            boolean optional;
            if (optionalApiSettings.get(api) != null) {
                optional = true;
            } else {
                optional = false;
            }
            apiOptionalFlags.put(api, optional);
            ClientCallbacks callbackWrapper = new ClientCallbacks(api, optional);
            callbackWrappers.add(callbackWrapper);
            Preconditions.checkState(api.clientBuilder != null,
                    "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
            Api.AbstractClientBuilder clientBuilder;
            Api.BaseClientBuilder baseBuilder = clientBuilder = api.clientBuilder;
            Api.Client client = clientBuilder.buildClient(context, mainLooper, clientSettings, apiOptions, callbackWrapper, callbackWrapper);
            clients.put(api.getClientKey(), client);
            // For a builder reporting priority 1, hasGamesOptions becomes 1 if that API was given
            // options and 0 if not; the Plus API's null options give 0.
            if (baseBuilder.getPriority() == 1) {
                hasGamesOptions = apiOptions != null ? 1 : 0;
            }
            // Only one client may provide the sign-in. A second one makes setup throw
            // IllegalStateException.
            if (client.providesSignIn()) {
                if (exclusiveApi != null) {
                    String apiName = api.getName();
                    String otherApiName = exclusiveApi.getName();
                    throw new IllegalStateException(apiName + " cannot be used with " + otherApiName);
                }
                exclusiveApi = api;
            }
        }
        // When one client provides sign-in, options recorded by the priority-1 check throw
        // IllegalStateException, and the required and full scope sets must match.
        if (exclusiveApi != null) {
            if (hasGamesOptions != 0) {
                String apiName = exclusiveApi.getName();
                throw new IllegalStateException("With using " + apiName
                        + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
            }
            Preconditions.checkState(true,
                    "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                    exclusiveApi.getName());
            Preconditions.checkState(requiredScopes.equals(allScopes),
                    "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                    exclusiveApi.getName());
        }
        // The sign-in mode comes from the built clients and is passed to the client constructor.
        int signInMode = GoogleApiClientImpl.getSignInMode(clients.values(), true);
        // Client id 0 here matches the id under which the auto-manage helper registers the client
        // below.
        GoogleApiClientImpl apiClient = new GoogleApiClientImpl(context, new ReentrantLock(), mainLooper, clientSettings, availability, signInClientBuilder, apiOptionalFlags, connectionCallbacks, failedListeners, clients, 0, signInMode, callbackWrappers);
        Set<GoogleApiClient> allClients = GoogleApiClient.ALL_CLIENTS;
        // ALL_CLIENTS is shared static state, so it is changed only while holding its own lock.
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        // Lifecycle fragment lookup goes first through the weak-reference cache, then by tag. A
        // new fragment is added only if none is found or the found one is destroyed.
        WeakReference fragmentRef = SupportLifecycleFragmentImpl.FRAGMENTS_BY_ACTIVITY.get(context);
        SupportLifecycleFragmentImpl lifecycleFragment = fragmentRef != null ? (SupportLifecycleFragmentImpl) fragmentRef.get() : null;
        if (lifecycleFragment == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) context.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException castException) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", castException);
            }

            if (lifecycleFragment == null || lifecycleFragment.destroyed) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fm = context.getSupportFragmentManager();
                // commitAllowingStateLoss lets the fragment be added even if the activity has
                // already saved its state.
                fm.beginTransaction().add(lifecycleFragment, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
            }

            // Caching the fragment lets a later initialize on the same activity find it without a
            // fragment-manager lookup.
            SupportLifecycleFragmentImpl.FRAGMENTS_BY_ACTIVITY.put(context, new WeakReference(lifecycleFragment));
        }

        AutoManageHelper autoManager = lifecycleFragment.getCallbackOrNull("AutoManageHelper", AutoManageHelper.class);
        // Reuses the fragment's existing AutoManageHelper, or creates one tied to this fragment.
        AutoManageHelper helper = autoManager != null ? autoManager : new AutoManageHelper(lifecycleFragment);
        Preconditions.checkNotNull(apiClient, "GoogleApiClient instance cannot be null");
        // A helper manages one client per id, so a second initialize on an activity whose first
        // client is still managed under id 0 fails this check with IllegalStateException.
        boolean notManaged = helper.managedClients.indexOfKey(0) < 0;
        // The constructor argument only presets the capacity; the message text is the appended
        // parts.
        StringBuilder managedMessage = new StringBuilder(54);
        managedMessage.append("Already managing a GoogleApiClient with id ");
        managedMessage.append(0);
        Preconditions.checkState(notManaged, managedMessage.toString());
        ConnectionFailure pendingResult = helper.failedConnection.get();
        boolean started = helper.started;
        String pendingText = String.valueOf(pendingResult);
        StringBuilder startMessage = new StringBuilder(49 + pendingText.length());
        startMessage.append("starting AutoManage for client ");
        startMessage.append(0);
        startMessage.append(" ");
        startMessage.append(started);
        startMessage.append(" ");
        startMessage.append(pendingText);
        Log.d("AutoManageHelper", startMessage.toString());
        AutoManageHelper.ManagedClient managedClient = helper.new ManagedClient(0, apiClient, failedListener);
        helper.managedClients.put(0, managedClient);
        // Connects now only if the helper has already started and holds no pending connection
        // failure; otherwise the connect is left to the helper.
        if (helper.started && pendingResult == null) {
            String clientText = String.valueOf(apiClient);
            StringBuilder connectMessage = new StringBuilder(clientText.length() + 11);
            connectMessage.append("connecting ");
            connectMessage.append(clientText);
            Log.d("AutoManageHelper", connectMessage.toString());
            apiClient.connect();
        }

        // The field is set only after the client is registered for auto-management; the callbacks
        // below only log.
        googleApiClient = apiClient;
        apiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                Log.i(TAG, "onConnectionSuspended");
            }
        });
        googleApiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.i(TAG, "onConnectionFailed");
            }
        });
    }

    /**
     * The first call runs the constructor, so setClientID has to come before it.
     */
    public static GooglePlusSignInHelper getInstance() {
        if (null == sInstance) {

            sInstance = new GooglePlusSignInHelper();

        }
        return sInstance;
    }

    /**
     * Read only by the constructor, so it takes effect only if called before the first
     * getInstance.
     */
    public static void setClientID(String webClientID) {
        GooglePlusSignInHelper.webClientID = webClientID;
    }

    public boolean isConnected() {
        // Reports the state of the client built by initialize and logs it.
        boolean connected = googleApiClient.isConnected();
        Log.i(TAG, "isConnected()" + connected);
        return connected;
    }

    public void signOut() {
        GoogleSignInApi signInApi = Auth.GoogleSignInApi;
        GoogleApiClient googleApiClient = this.googleApiClient;
        Objects.requireNonNull((GoogleSignInApiImpl) signInApi);
        // The status is passed to logoutResultCallback if one is set when the result arrives; with
        // none set it is dropped.
        GoogleSignInCommon.signOut(googleApiClient, googleApiClient.getContext(), false).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (logoutResultCallback != null) {
                    logoutResultCallback.onResult(status);
                }

            }
        });
    }

    public void setLogoutResultCallback(ResultCallback<Status> logoutResultCallback) {
        this.logoutResultCallback = logoutResultCallback;
    }

    /**
     * OnGSignSuccess gets the account with the person loaded for it; OnGSignError gets the failed
     * sign-in result.
     */
    public interface OnGoogleSignInListener {
        void OnGSignSuccess(GoogleSignInAccount account, Person person);

        void OnGSignError(GoogleSignInResult signInResult);
    }
}
