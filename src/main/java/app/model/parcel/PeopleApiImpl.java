package app.model.parcel;

import com.google.android.gms.plus.People;

/**
 * The People Api (Plus.PeopleApi). GooglePlusSignInHelper enqueues its load-people call,
 * LoadPeopleRequest, itself.
 */
public final class PeopleApiImpl implements People {
}
