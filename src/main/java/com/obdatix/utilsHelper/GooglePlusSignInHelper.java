package com.obdatix.utilsHelper;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import j.g.a.c.b.a.d.c;
import j.g.a.c.b.a.d.d.a;
import j.g.a.c.b.a.d.d.i_2;
import j.g.a.c.d.l.e;
import j.g.a.c.d.l.k_2;
import j.g.a.c.d.l.m.e2;
import j.g.a.c.d.l.m.h0;
import j.g.a.c.d.l.m.p1;
import j.g.a.c.d.l.m.t1;
import j.g.a.c.d.l.m.w1;
import app.model.parcel.f;
import app.model.parcel.h_2;
import j.g.a.c.j.b;
import j.g.a.c.k.d;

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

/**
 * Singleton wrapper around Google sign-in. setClientID must be called before the first
 * getInstance, because the constructor reads webClientID once into the static gso.
 */
public class GooglePlusSignInHelper {


    private static final String TAG = "GooglePlusSignInHelper";
    private Context context;
    private e googleApiClient;
    private static GooglePlusSignInHelper sInstance;
    private OnGoogleSignInListener loginResultCallback;
    private k_2<Status> logoutResultCallback;
    private static GoogleSignInOptions gso;
    private static String webClientID;
    private static final int RC_SIGN_IN = 100;


    /**
     * This runs only once, through getInstance. It builds gso from the default options plus
     * plus.login and the scopes below, with webClientID as the ID-token client id.
     */
    private GooglePlusSignInHelper() {
        // Default sign-in options extended with the plus.login scope and an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.t;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.f);
        boolean authCodeRequested = defaultOptions.i;
        boolean forceRefreshToken = defaultOptions.j_3;
        String serverClientId = defaultOptions.k;
        Account account = defaultOptions.g;
        String hostedDomain = defaultOptions.l;
        Map<Integer, a> extensions = GoogleSignInOptions.e0(defaultOptions.m);
        String sessionId = defaultOptions.n;
        Scope plusLoginScope = new Scope("https://www.googleapis.com/auth/plus.login");
        Scope[] extraScopes = new Scope[0];
        scopes.add(plusLoginScope);
        scopes.addAll(Arrays.asList(extraScopes));
        scopes.add(GoogleSignInOptions.o);
        scopes.add(GoogleSignInOptions.p);
        String clientId = GooglePlusSignInHelper.webClientID;
        j.g.a.c.c.a.g(clientId);
        // This rejects defaults that already carry a server client id different from webClientID.
        j.g.a.c.c.a.b(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        // The pruning runs after every scope is added, so a scope added above can still be dropped
        // here.
        if (scopes.contains(GoogleSignInOptions.s)) {
            Scope conflictingScope = GoogleSignInOptions.r;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        // plus.login was added above, so scopes is never empty at this point and q is always
        // added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.q);
        }
        // The result goes into a static field, so every later initialize call uses these options.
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
        // This needs initialize to have run first. Otherwise googleApiClient is null and the call
        // below throws a NullPointerException.
        j.g.a.c.b.a.d.a signInApi = j.g.a.c.b.a.a.f;
        e googleApiClient = this.googleApiClient;
        Objects.requireNonNull((j.g.a.c.b.a.d.d.h_2) signInApi);
        Intent signInIntent = i_2.a(googleApiClient.j(), googleApiClient.i(j.g.a.c.b.a.a.b_3).E);
        // RC_SIGN_IN must match the filter in onActivityResult, or the result is ignored.
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Forward the host activity's result here. Other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Objects.requireNonNull((j.g.a.c.b.a.d.d.h_2) j.g.a.c.b.a.a.f);
            j.g.a.c.d.o.a logger = i_2.a_4;
            Status status = Status.k;
            c signInResult;
            // A null intent still produces a failed result with the default status Status.k, so
            // the error callback still fires.
            if (data == null) {
                signInResult = new c(null, status);
            } else {
                Status status2 = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // When an account is present, the result counts as success whatever status extra
                // came with it.
                if (signInAccount != null) {
                    signInResult = new c(signInAccount, Status.i);
                } else {
                    // Fall back to Status.k when the intent has neither an account nor a status
                    // extra.
                    if (status2 != null) {
                        status = status2;
                    }
                    signInResult = new c(null, status);
                }
            }
            handleSignInResult(signInResult);
        }
    }

    private void handleSignInResult(c result) {
        Log.d(TAG, "handleSignInResult:" + result.e.d0());
        // On success, the listener is called only after the load for the account id completes. If
        // the account is null, neither callback fires.
        if (result.e.d0()) {
            Log.i(TAG, "Signed in");
            GoogleSignInAccount account = result.f;
            // One-element array, so the anonymous callback can keep the person it loads.
            j.g.a.c.j.d.a.a[] person = {null};
            if (account != null) {
                j.g.a.c.j.a peopleApi = b.d;
                e apiClient = this.googleApiClient;
                String[] accountIds = {account.f};
                Objects.requireNonNull((f) peopleApi);
                apiClient.g(new h_2(apiClient, accountIds)).c(new k_2<j.g.a.c.j.a.a_2>() {
                    @Override
                    public void onResult(j.g.a.c.j.a.a_2 loadResult) {
                        person[0] = loadResult.getPerson();
                        // The listener is read when the result arrives, so a listener replaced in
                        // the meantime gets the call.
                        if (loginResultCallback != null) {
                            loginResultCallback.OnGSignSuccess(account, person[0]);
                        }

                    }
                });
            }
        } else {
            Log.i(TAG, "Signed out");
            OnGoogleSignInListener callback = this.loginResultCallback;
            if (callback != null) {
                callback.OnGSignError(result);
            }
        }
    }

    // Builds the API client and hands it to the activity's lifecycle fragment for auto-management
    public void initialize(FragmentActivity context, OnGoogleSignInListener loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
        this.context = context;
        Set requiredScopes = new HashSet<>();
        Set allScopes = new HashSet<>();
        ArrayMap optionalApis = new ArrayMap<>();
        Map apis = new ArrayMap<>();
        Object availabilityMarker = j.g.a.c.d.e.c_3;
        j.g.a.c.d.e availability = j.g.a.c.d.e.d_3;
        j.g.a.c.d.l.a.a_2<j.g.a.c.k.b.a, j.g.a.c.k.a> signInClientBuilder = d.c;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        Looper mainLooper = context.getMainLooper();
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        e.b failedListener = new e.b() {
            @Override
            public void onConnectionFailed(j.g.a.c.d.b connectionResult) {
                Log.e(TAG, "onConnectionFailed: " + connectionResult);
            }
        };
        // These checks guard against a null activity, a missing Api object and null sign-in
        // options.
        j.g.a.c.c.a.k(context, "Activity must not be null");
        j.g.a.c.c.a.b(true, "clientId must be non-negative");
        j.g.a.c.d.l.a signInApi = j.g.a.c.b.a.a.e;
        GoogleSignInOptions signInOptions = GooglePlusSignInHelper.gso;
        j.g.a.c.c.a.k(signInApi, "Api must not be null");
        j.g.a.c.c.a.k(signInOptions, "Null options are not permitted for this Api");
        apis.put(signInApi, signInOptions);
        List signInScopes = signInApi.a_4.a(signInOptions);
        allScopes.addAll(signInScopes);
        requiredScopes.addAll(signInScopes);
        j.g.a.c.d.l.a plusApi = b.c;
        j.g.a.c.c.a.k(plusApi, "Api must not be null");
        apis.put(plusApi, null);
        List plusScopes = plusApi.a_4.a(null);
        allScopes.addAll(plusScopes);
        requiredScopes.addAll(plusScopes);
        j.g.a.c.c.a.b(!apis.isEmpty(), "must call addApi() to add at least one API");
        j.g.a.c.k.a defaultClientOptions = j.g.a.c.k.a.e;
        j.g.a.c.d.l.a<j.g.a.c.k.a> clientOptionsApi = d.e;
        j.g.a.c.k.a clientOptions = apis.containsKey(clientOptionsApi) ? (j.g.a.c.k.a) apis.get(clientOptionsApi) : defaultClientOptions;
        j.g.a.c.d.n.c clientSettings = new j.g.a.c.d.n.c(null, requiredScopes, optionalApis, 0, null, packageName, className, clientOptions, false);
        Map optionalApiSettings = clientSettings.d;
        ArrayMap apiOptionalFlags = new ArrayMap<>();
        ArrayMap clients = new ArrayMap<>();
        ArrayList callbackWrappers = new ArrayList<>();
        j.g.a.c.d.l.a exclusiveApi = null;
        int hasGamesOptions = 0;
        // Each API gets its own client built on the main looper. The callback wrapper is passed as
        // both connection callback and failure listener.
        for (j.g.a.c.d.l.a api : (Set<j.g.a.c.d.l.a>) apis.keySet()) {
            Object apiOptions = apis.get(api);
            boolean optional;
            if (optionalApiSettings.get(api) != null) {
                optional = true;
            } else {
                optional = false;
            }
            apiOptionalFlags.put(api, optional);
            w1 callbackWrapper = new w1(api, optional);
            callbackWrappers.add(callbackWrapper);
            j.g.a.c.c.a.m(api.a_4 != null,
                    "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
            j.g.a.c.d.l.a.a_2 clientBuilder;
            j.g.a.c.d.l.a.e baseBuilder = clientBuilder = api.a_4;
            j.g.a.c.d.l.a.f client = clientBuilder.c(context, mainLooper, clientSettings, apiOptions, callbackWrapper, callbackWrapper);
            clients.put(api.a(), client);
            if (baseBuilder.b() == 1) {
                hasGamesOptions = apiOptions != null ? 1 : 0;
            }
            // Only one client may report k() true. A second one makes setup throw
            // IllegalStateException.
            if (client.k()) {
                if (exclusiveApi != null) {
                    String apiName = api.c;
                    String otherApiName = exclusiveApi.c;
                    throw new IllegalStateException(apiName + " cannot be used with " + otherApiName);
                }
                exclusiveApi = api;
            }
        }
        if (exclusiveApi != null) {
            if (hasGamesOptions != 0) {
                String apiName = exclusiveApi.c;
                throw new IllegalStateException("With using " + apiName
                        + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
            }
            j.g.a.c.c.a.n(true,
                    "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                    exclusiveApi.c);
            // The required and all-scope sets get identical additions above, so this check only
            // trips if they diverge.
            j.g.a.c.c.a.n(requiredScopes.equals(allScopes),
                    "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                    exclusiveApi.c);
        }
        int signInMode = h0.s(clients.values(), true);
        h0 apiClient = new h0(context, new ReentrantLock(), mainLooper, clientSettings, availability, signInClientBuilder, apiOptionalFlags, connectionCallbacks, failedListeners, clients, 0, signInMode, callbackWrappers);
        Set<e> allClients = e.a_4;
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        // Lifecycle fragment lookup goes first through the weak-reference cache, then by tag. A
        // new fragment is added only if none is found or the found one has o set.
        WeakReference fragmentRef = e2.a0.get(context);
        e2 lifecycleFragment = fragmentRef != null ? (e2) fragmentRef.get() : null;
        if (lifecycleFragment == null) {
            try {
                lifecycleFragment = (e2) context.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException castException) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", castException);
            }

            if (lifecycleFragment == null || lifecycleFragment.o) {
                lifecycleFragment = new e2();
                FragmentManager fm = context.getSupportFragmentManager();
                fm.beginTransaction().add(lifecycleFragment, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
            }

            e2.a0.put(context, new WeakReference(lifecycleFragment));
        }

        // Reuse the fragment's existing AutoManageHelper if there is one, so the same activity
        // gets one helper.
        p1 autoManager = lifecycleFragment.c("AutoManageHelper", p1.class);
        p1 helper = autoManager != null ? autoManager : new p1(lifecycleFragment);
        j.g.a.c.c.a.k(apiClient, "GoogleApiClient instance cannot be null");
        // The client id is fixed at 0. Calling initialize twice for the same activity trips the
        // "Already managing" check.
        boolean notManaged = helper.j.indexOfKey(0) < 0;
        StringBuilder managedMessage = new StringBuilder(54);
        managedMessage.append("Already managing a GoogleApiClient with id ");
        managedMessage.append(0);
        j.g.a.c.c.a.m(notManaged, managedMessage.toString());
        t1 pendingResult = helper.g.get();
        boolean started = helper.f;
        String pendingText = String.valueOf(pendingResult);
        StringBuilder startMessage = new StringBuilder(49 + pendingText.length());
        startMessage.append("starting AutoManage for client ");
        startMessage.append(0);
        startMessage.append(" ");
        startMessage.append(started);
        startMessage.append(" ");
        startMessage.append(pendingText);
        Log.d("AutoManageHelper", startMessage.toString());
        p1.a managedClient = helper.new a(0, apiClient, failedListener);
        helper.j.put(0, managedClient);
        // Connect immediately only when the helper is already started and holds nothing pending.
        if (helper.f && pendingResult == null) {
            String clientText = String.valueOf(apiClient);
            StringBuilder connectMessage = new StringBuilder(clientText.length() + 11);
            connectMessage.append("connecting ");
            connectMessage.append(clientText);
            Log.d("AutoManageHelper", connectMessage.toString());
            apiClient.d();
        }

        // The field is set before the listeners below are registered. Those listeners only log.
        googleApiClient = apiClient;
        apiClient.o(new e.a() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                Log.i(TAG, "onConnectionSuspended");
            }
        });
        googleApiClient.p(new e.b() {
            @Override
            public void onConnectionFailed(j.g.a.c.d.b connectionResult) {
                Log.i(TAG, "onConnectionFailed");
            }
        });
    }

    /**
     * Lazy creation with no locking. Call it first from a single thread.
     */
    public static GooglePlusSignInHelper getInstance() {
        if (null == sInstance) {

            sInstance = new GooglePlusSignInHelper();

        }
        return sInstance;
    }

    /**
     * This affects only an instance not yet created. Once getInstance has run, gso keeps the old
     * id.
     */
    public static void setClientID(String webClientID) {
        GooglePlusSignInHelper.webClientID = webClientID;
    }

    public boolean isConnected() {
        // This throws a NullPointerException if initialize has not run.
        boolean connected = googleApiClient.l();
        Log.i(TAG, "isConnected()" + connected);
        return connected;
    }

    public void signOut() {
        j.g.a.c.b.a.d.a signInApi = j.g.a.c.b.a.a.f;
        e googleApiClient = this.googleApiClient;
        Objects.requireNonNull((j.g.a.c.b.a.d.d.h_2) signInApi);
        // The outcome reaches the caller only if setLogoutResultCallback was called. The callback
        // is read when the result arrives.
        i_2.b(googleApiClient, googleApiClient.j(), false).c(new k_2<Status>() {
            @Override
            public void onResult(Status status) {
                if (logoutResultCallback != null) {
                    logoutResultCallback.onResult(status);
                }

            }
        });
    }

    public void setLogoutResultCallback(k_2<Status> logoutResultCallback) {
        this.logoutResultCallback = logoutResultCallback;
    }

    public interface OnGoogleSignInListener {
        void OnGSignSuccess(GoogleSignInAccount account, j.g.a.c.j.d.a.a person);

        /**
         * This receives the raw result, so the caller can inspect its status.
         */
        void OnGSignError(c signInResult);
    }
}
