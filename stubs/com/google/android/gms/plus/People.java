// Stand-in for com.google.android.gms.plus.People (Google people, not served); the app's
// app.model.parcel.PeopleApiImpl implements it. Nested: LoadPeopleResult, the result of a people
// load; getPerson() = the first person loaded, none by default.
package com.google.android.gms.plus;

import com.google.android.gms.plus.model.people.Person;

public interface People {
    interface LoadPeopleResult {
        default Person getPerson() {
            return null;
        }
    }
}
