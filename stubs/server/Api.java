// Replacement of the app's backend (the web service behind com.obdatix.network.RestApis, which
// can't be had): one method per call. Every answer is computed from the Store and the request;
// "error" 1 is success, any other value a refusal with its reason in "error_msg".
package server;

import server.BackendServer.Request;
import server.Store.*;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handle is the one public entry. It joins the request's area and action into one key, runs the
 * matching private method, and turns any Refused thrown on the way into an error answer. The
 * private methods check their input through need, needDate and lookups on s, and throw Refused at
 * the first problem. They build their answers with obj, ok and answer as insertion-ordered maps.
 */
public class Api {
    /**
     * The only state an Api keeps. Every call reads and changes the Store's lists and fields
     * directly, so what one call adds (accounts, bookings, checkouts) is seen by the next.
     */
    private final Store s;

    Api(Store store) { this.s = store; }

    /** A refusal: its code (not 1) and text become error and error_msg. */
    static class Refused extends RuntimeException {
        final int code;
        Refused(int code, String msg) { super(msg); this.code = code; }
    }

    /**
     * Refusal codes carried in error. Success is 1 in ok, so none of these clash with it. MISSING
     * is used mainly for blank or malformed input, NOT_FOUND for unknown ids or unmatched routes
     * and prices, TAKEN for emails, phones or seats already in use, and DENIED for login and
     * account problems.
     */
    static final int MISSING = 2, NOT_FOUND = 3, TAKEN = 4, DENIED = 5;

    /** The answer for a request, or null when no call has that path and action. */
    public Map<String, Object> handle(Request r) {
        // Only Refused is turned into an answer here. Any other exception thrown by a handler,
        // such as a NumberFormatException from Integer.parseInt, leaves handle and reaches the
        // caller.
        try {
            // The key is area and action joined by a colon, so area "hbooking" with action
            // "pjActionRooms" gives "hbooking:pjActionRooms". A known action sent under another
            // area falls to default and yields null.
            switch (r.area + ":" + r.action) {
                case "system:pjActionLogin": return login(r);
                case "system:pjActionSocialLogin": return socialLogin(r);
                case "system:pjActionRegister": return register(r);
                case "system:pjActionForgotPassword": return forgotPassword(r);
                case "system:pjActionProfile": return profile(r);
                case "system:pjActionSetNotification": return setToken(r);
                case "system:pjActionUnreadCustomerNotification": return unreadCount(r);
                case "system:pjActionAllCustomerNotification": return notifications(r);
                case "system:pjActionRemoveCustomerNotification": return removeNotification(r);
                case "system:pjActionHireBus": return locations(r, false);
                case "system:pjActionParcelLocation": return locations(r, true);
                case "system:pjActionGetLocations": return toLocations(r);
                case "system:pjActionBusCheck": return busCheck(r);
                case "system:pjActionGetSeats": return seats(r, false);
                case "system:pjActionGetReturnSeats": return seats(r, true);
                case "system:pjActionBusCheckout": return busCheckout(r);
                case "system:pjActionSaveBooking": return saveBooking(r);
                case "system:pjActionHistory": return busHistory(r);
                case "system:pjActionGetBuses": return parcelBuses(r);
                case "system:pjActionGetParcelTypes": return parcelTypes(r);
                case "system:pjActionGetParcelPrices": return parcelPrice(r);
                case "system:pjActionGetPaymentMethods": return paymentMethods(r);
                case "system:pjActionBookSendParcel": return bookParcel(r);
                case "system:pjActionParcelsHistory": return parcelHistory(r);
                case "system:pjActionSubmitHire": return hire(r);
                case "system:pjActionRegisterCompany": return registerCompany(r);
                case "hbooking:pjActionSearch": return hotelCities(r);
                case "hbooking:pjActionHotels": return hotelSearch(r);
                case "hbooking:pjActionRooms": return rooms(r);
                case "hbooking:pjActionExtras": return extras(r);
                case "hbooking:pjActionApplyCode": return applyCode(r);
                case "hbooking:pjActionCheckout": return hotelCheckout(r);
                case "hbooking:pjActionProcessOrder": return processOrder(r);
                case "hbooking:pjActionHotelHistory": return hotelHistory(r);
                case "hbooking:pjActionPartner": return hotelPartner(r);
                case "admin:advisorlist": return advisers(r);
                default: return null;
            }
        } catch (Refused e) {
            Map<String, Object> m = answer(e.code, e.getMessage());
            // listsOf is keyed by action alone, which works because each action here appears under
            // one area only. The empty lists keep every list key of the success answer present in
            // a refusal.
            for (String key : listsOf(r.action)) m.put(key, new ArrayList<>());
            // The parcel booking call also gets the reason under message, the same key that
            // bookParcel fills in its success answer.
            if (r.action.equals("pjActionBookSendParcel")) m.put("message", e.getMessage());
            // A refused pickup lookup still carries the announcement and the contact number, as
            // toLocations' success answer does, so those fields are present either way.
            if (r.action.equals("pjActionGetLocations")) {
                m.put("announcement_title", s.announcement.title);
                m.put("announcement_content", s.announcement.content);
                m.put("announcement_image", s.announcement.image);
                m.put("mobile_number", s.contact_number);
            }
            return m;
        }
    }

    /** The lists a call's answer carries; a refusal sends them empty. */
    private static List<String> listsOf(String action) {
        // Each entry names the list keys of that action's success answer. Actions whose answers
        // have no list, such as login, fall to the empty default.
        switch (action) {
            case "pjActionProfile": return List.of("country_arr");
            case "pjActionAllCustomerNotification": return List.of("notification_data");
            case "pjActionHireBus": case "pjActionParcelLocation":
                return List.of("from_location_arr", "to_location_arr", "company_arr", "customer_arr");
            case "pjActionGetLocations": return List.of("location_data");
            case "pjActionBusCheck":
                return List.of("bus_arr", "return_bus_arr", "booked_seat_arr", "bus_type_arr", "seat_arr",
                        "selected_seat_arr", "booking_period");
            case "pjActionGetSeats": return List.of("seat_arr", "booked_seat_arr");
            case "pjActionGetReturnSeats": return List.of("return_seat_arr", "booked_return_seat_arr");
            case "pjActionBusCheckout":
                return List.of("selected_seat_arr", "return_selected_seat_arr", "ticket_arr", "return_ticket_arr", "country_arr");
            case "pjActionHistory": return List.of("arr");
            case "pjActionGetBuses": return List.of("bus_arr");
            case "pjActionGetParcelTypes": return List.of("parcel_type_arr");
            case "pjActionGetPaymentMethods": return List.of("option_arr");
            case "pjActionParcelsHistory": return List.of("parcel_data");
            case "pjActionSearch": return List.of("city_arr", "featured_room_arr");
            case "pjActionHotels": return List.of("hotel_arr");
            case "pjActionRooms": return List.of("room_arr");
            case "pjActionExtras": return List.of("room_arr", "extra_arr");
            case "pjActionCheckout": return List.of("country_arr", "extra_arr", "room_arr");
            case "pjActionHotelHistory": return List.of("hotel_history");
            case "pjActionPartner": return List.of("city_arr");
            case "advisorlist": return List.of("advisorarray");
            default: return List.of();
        }
    }

    // ------------------------------------------------------------------ account and shell

    private Map<String, Object> login(Request r) {
        // need refuses when the value is empty, so a blank field stops the call here with MISSING
        // before any lookup is made.
        String login = need(r, "login_email", "Please enter your email or mobile number");
        String password = need(r, "login_password", "Please enter your password");
        Account a = login.contains("@") ? s.accountByEmail(login) : s.accountByPhone(login);
        if (a == null) throw new Refused(NOT_FOUND, "No account found for " + login);
        // Passwords are compared as exact text, so case and spaces matter.
        if (!a.password.equals(password)) throw new Refused(DENIED, "Wrong password");
        return loginAnswer(a, "Login successful");
    }

    private Map<String, Object> socialLogin(Request r) {
        String email = need(r, "login_email", "No email was given by the sign-in");
        if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
        Account a = s.accountByEmail(email);
        if (a == null) {
            // An unknown email creates the account on the spot, with a blank last name, password
            // and phone. The same login answer follows, so a first social sign-in and later ones
            // look alike to the app.
            a = newAccount(email.substring(0, email.indexOf('@')), "", email, "", "", "", "");
        }
        return loginAnswer(a, "Login successful");
    }

    private Map<String, Object> register(Request r) {
        String fname = need(r, "fname", "Please enter your first name");
        String lname = need(r, "lname", "Please enter your last name");
        String email = need(r, "email", "Please enter your email");
        String password = need(r, "password", "Please enter a password");
        String phone = need(r, "phone", "Please enter your mobile number");
        // All checks come before newAccount, which adds to s.accounts at once, so a refusal here
        // leaves no account behind.
        if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
        if (s.accountByEmail(email) != null) throw new Refused(TAKEN, "The email " + email + " is already registered");
        // The phone is looked up with dial_code in front, so dial code "+1" and phone "555" are
        // searched as "+1555".
        if (s.accountByPhone(r.get("dial_code") + phone) != null) {
            throw new Refused(TAKEN, "The mobile number " + phone + " is already registered");
        }
        Account a = newAccount(fname, lname, email, password, r.get("dial_code"), r.get("phone_iso2"), phone);
        // countryId turns an id, a name or a two-letter code into the stored country id, and keeps
        // any other text as it is.
        a.country = countryId(r.get("country"));
        a.state = r.get("state");
        a.city = r.get("city");
        // The answer has the same user fields as a login, plus customer_id; both carry the new id.
        Map<String, Object> m = loginAnswer(a, "Registration successful. Please log in.");
        m.put("customer_id", a.id);
        return m;
    }

    private Map<String, Object> forgotPassword(Request r) {
        String email = need(r, "forgot_email", "Please enter your email");
        Account a = s.accountByEmail(email);
        if (a == null) throw new Refused(NOT_FOUND, "No account found for " + email);
        // The only effect here is adding the address to passwordResets; nothing in this class
        // sends a message.
        s.passwordResets.add(a.email);
        return ok("We have sent the instructions to reset your password to " + a.email);
    }

    private Map<String, Object> profile(Request r) {
        // The account comes from the id key, not from customer_id as in the other account calls.
        Account a = s.account(need(r, "id", "Please log in first"));
        if (a == null) throw new Refused(NOT_FOUND, "Unknown customer");
        String msg = "";
        // Only update_profile "1" changes anything. Any other value makes this a plain read of the
        // profile, with an empty message.
        if ("1".equals(r.get("update_profile"))) {
            String fname = need(r, "fname", "Please enter your first name");
            String lname = need(r, "lname", "Please enter your last name");
            String email = need(r, "email", "Please enter your email");
            String phone = need(r, "phone", "Please enter your mobile number");
            String password = need(r, "password", "Please enter a password");
            String address = need(r, "address", "Please enter your address");
            String city = need(r, "city", "Please enter your city");
            String country = need(r, "country", "Please choose your country");
            String state = need(r, "state", "Please enter your state");
            // Every check runs before the first assignment, so a refused update changes none of
            // the account's fields.
            if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
            Account other = s.accountByEmail(email);
            // The check compares objects, so keeping one's own email passes, while another
            // account's email is refused.
            if (other != null && other != a) throw new Refused(TAKEN, "The email " + email + " is already registered");
            // Unlike in register, the country is passed to s.country as sent, without countryId.
            if (s.country(country) == null) throw new Refused(NOT_FOUND, "Unknown country");
            // title, dial_code and phone_iso2 keep their old values unless the key is sent, while
            // company and zip are always overwritten with whatever r.get returns.
            a.title = r.params.containsKey("title") ? r.get("title") : a.title;
            a.fname = fname;
            a.lname = lname;
            a.email = email;
            a.phone = phone;
            a.dial_code = r.params.containsKey("dial_code") ? r.get("dial_code") : a.dial_code;
            a.phone_iso2 = r.params.containsKey("phone_iso2") ? r.get("phone_iso2") : a.phone_iso2;
            a.password = password;
            a.company = r.get("company");
            a.address = address;
            a.city = city;
            a.state = state;
            a.zip = r.get("zip");
            a.country = country;
            msg = "Profile updated";
        }
        Map<String, Object> m = ok(msg);
        m.put("customer_data", obj("id", a.id, "title", a.title, "fname", a.fname, "lname", a.lname,
                "email", a.email, "phone", a.phone, "dial_code", a.dial_code, "phone_iso2", a.phone_iso2,
                "password", a.password, "company", a.company, "address", a.address, "city", a.city,
                "state", a.state, "zip", a.zip, "country", a.country, "created", a.created, "ip", "",
                "status", a.status));
        List<Object> countries = new ArrayList<>();
        // country_arr sends each country with id and country_title, keys that differ from those of
        // the countries() helper used at checkout.
        for (Country c : s.countries) countries.add(obj("id", c.id, "country_title", c.name));
        m.put("country_arr", countries);
        return m;
    }

    private Map<String, Object> setToken(Request r) {
        String token = need(r, "fcm_token", "No push token");
        // The literal text "null" is refused like an absent token.
        if (token.equals("null")) throw new Refused(MISSING, "No push token");
        String id = r.get("customer_id");
        // A blank customer_id adds the token to the guest tokens. Otherwise it replaces the
        // account's single fcm_token.
        if (id.isEmpty()) {
            s.guestTokens.add(token);
        } else {
            Account a = s.account(id);
            if (a == null) throw new Refused(NOT_FOUND, "Unknown customer");
            a.fcm_token = token;
        }
        return ok("Token saved");
    }

    private Map<String, Object> unreadCount(Request r) {
        Account a = customer(r);
        int n = 0;
        // Counts this customer's notifications still marked unread; notifications() is the call
        // that sets read.
        for (Notification x : s.notifications) if (x.user_id.equals(a.id) && !x.read) n++;
        Map<String, Object> m = ok("");
        m.put("total_unread", n);
        return m;
    }

    /** Lists the customer's notifications, newest first; listing them marks them read. */
    private Map<String, Object> notifications(Request r) {
        Account a = customer(r);
        List<Object> list = new ArrayList<>();
        // Walking from the end lists the notifications added last first.
        for (int i = s.notifications.size() - 1; i >= 0; i--) {
            Notification x = s.notifications.get(i);
            if (!x.user_id.equals(a.id)) continue;
            // Every listed notification is marked read, so an unreadCount right after this call
            // returns 0 for this customer.
            x.read = true;
            list.add(obj("id", x.id, "user_id", x.user_id, "title", x.title, "message", x.message, "created_at", x.created_at));
        }
        // Having no notifications is still a success answer, just with a message.
        Map<String, Object> m = ok(list.isEmpty() ? "No notifications" : "");
        m.put("notification_data", list);
        return m;
    }

    private Map<String, Object> removeNotification(Request r) {
        Account a = customer(r);
        String id = need(r, "notifi_id", "No notification chosen");
        for (Notification x : s.notifications) {
            // Both the id and the owner must match, so a notification of another customer is
            // treated as not found.
            if (x.id.equals(id) && x.user_id.equals(a.id)) {
                // Returning right after remove means the for-each never steps on after the list
                // has changed.
                s.notifications.remove(x);
                return ok("Notification deleted");
            }
        }
        throw new Refused(NOT_FOUND, "Notification not found");
    }

    // ------------------------------------------------------------------ places

    /** All places as from and to stops, the bus companies, and (parcel) the asking customer. */
    private Map<String, Object> locations(Request r, boolean withCustomer) {
        List<Object> places = new ArrayList<>();
        // Each place is sent with id, name and status, and the same rows serve as both from and to
        // stops.
        for (Place p : s.places) places.add(obj("id", p.id, "name", p.name, "status", p.status));
        List<Object> companies = new ArrayList<>();
        // id and company_id both carry the company's id.
        for (Company c : s.companies) companies.add(obj("id", c.id, "company_id", c.id, "name", c.name));
        List<Object> customers = new ArrayList<>();
        // Only the parcel variant looks up the customer. An unknown or blank customer_id leaves
        // customer_arr empty instead of refusing.
        Account a = withCustomer ? s.account(r.get("customer_id")) : null;
        if (a != null) {
            customers.add(obj("id", a.id, "title", a.title, "fname", a.fname, "lname", a.lname, "email", a.email,
                    "phone", a.phone, "dial_code", a.dial_code, "phone_iso2", a.phone_iso2, "password", a.password,
                    "company", a.company, "address", a.address, "city", a.city, "state", a.state, "zip", a.zip,
                    "country", a.country, "created", a.created, "ip", "", "status", a.status));
        }
        Map<String, Object> m = ok("");
        m.put("from_location_arr", places);
        // A second list over the same row maps, so the two keys hold distinct list objects that
        // share their entries.
        m.put("to_location_arr", new ArrayList<>(places));
        m.put("company_arr", companies);
        m.put("customer_arr", customers);
        return m;
    }

    /** The places a bus goes to from pickup_id, with the announcement and the contact number. */
    private Map<String, Object> toLocations(Request r) {
        String from = r.get("pickup_id");
        // A blank or "0" pickup passes this check; it then only matches fares whose from is that
        // same text.
        if (!from.isEmpty() && !from.equals("0") && s.place(from) == null) throw new Refused(NOT_FOUND, "Unknown place");
        Set<String> reach = new java.util.HashSet<>();
        // Reachable places come from the fares of every route, whatever the company, bus or day.
        for (Route route : s.routes) for (Fare f : route.fares) if (f.from.equals(from)) reach.add(f.to);
        List<Object> list = new ArrayList<>();
        // Iterating s.places keeps the store's place order and lists each reachable place once.
        for (Place p : s.places) if (reach.contains(p.id)) list.add(obj("id", p.id, "name", p.name, "status", p.status));
        Map<String, Object> m = ok("");
        m.put("location_data", list);
        m.put("announcement_title", s.announcement.title);
        m.put("announcement_content", s.announcement.content);
        m.put("announcement_image", s.announcement.image);
        m.put("mobile_number", s.contact_number);
        return m;
    }

    // ------------------------------------------------------------------ bus

    private Map<String, Object> busCheck(Request r) {
        String from = need(r, "pickup_id", "Please choose where you travel from");
        String to = need(r, "return_id", "Please choose where you travel to");
        Place pf = s.place(from), pt = s.place(to);
        // Unknown ids are refused before the same-place check, so two equal unknown ids give
        // NOT_FOUND.
        if (pf == null || pt == null) throw new Refused(NOT_FOUND, "Please choose where you travel from and to");
        if (from.equals(to)) throw new Refused(MISSING, "Please choose two different places");
        LocalDate date = needDate(r, "date", "Please choose a valid travel date");
        // Only "T" means a round trip. For any other value, return_date is neither read nor
        // checked.
        boolean round = "T".equals(r.get("is_return"));
        LocalDate back = round ? needDate(r, "return_date", "Please choose a valid return date") : null;
        if (back != null && back.isBefore(date)) throw new Refused(MISSING, "The return date is before the travel date");
        // An absent or unparsable passenger count becomes 0, which lets every running bus through
        // the free-seat test in busRows.
        int passengers = toInt(r.get("no_passengers"), 0);
        List<Map<String, Object>> out = busRows(from, to, date, r.get("company_id"), passengers, false);
        // The return search swaps the stops and uses the return date, with the same company filter
        // and passenger count.
        List<Map<String, Object>> ret = round ? busRows(to, from, back, r.get("company_id"), passengers, true) : new ArrayList<>();
        List<Object> periods = new ArrayList<>();
        for (Map<String, Object> b : out) {
            // booking_period is built from the outbound rows only, with the bus id turned from
            // text into a number.
            periods.add(obj("bus_id", Integer.parseInt((String) b.get("id")), "departure_time", b.get("departure_time"),
                    "arrival_time", b.get("arrival_time")));
        }
        // An empty outbound result still answers success, with the no-bus text as message. An
        // empty return list alone gives no message.
        Map<String, Object> m = ok(out.isEmpty() ? "No bus found from " + pf.name + " to " + pt.name + " on " + fmt(date) : "");
        m.put("from_location", pf.name);
        m.put("to_location", pt.name);
        m.put("bus_arr", out);
        m.put("return_bus_arr", ret);
        // The seat lists are sent empty at this step; the seat map and taken seats come from
        // pjActionGetSeats.
        m.put("booked_seat_arr", new ArrayList<>());
        m.put("bus_type_arr", new ArrayList<>());
        m.put("seat_arr", new ArrayList<>());
        m.put("selected_seat_arr", new ArrayList<>());
        m.put("booking_period", periods);
        // ticket_columns is fixed at 1, matching the single Seat ticket that each row carries.
        m.put("ticket_columns", 1);
        return m;
    }

    /** Buses going from one place to another on a date (in departure order) with enough free seats. */
    private List<Map<String, Object>> busRows(String from, String to, LocalDate date, String companyId, int passengers, boolean isReturn) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bus b : s.buses) {
            Route route = s.route(b.route_id);
            // A blank company_id keeps buses of all companies; otherwise only buses on routes of
            // that company are kept.
            if (!companyId.isEmpty() && !companyId.equals(route.company_id)) continue;
            int fi = s.stopIndex(route, from), ti = s.stopIndex(route, to);
            // fi below 0 means the pickup is not a stop; ti not after fi means the drop-off is
            // missing or comes earlier. With stops A, B, C, a trip from B to A gives fi 1 and ti 0
            // and is skipped, so direction matters.
            if (fi < 0 || ti <= fi || !s.runsOn(b, date)) continue;
            Fare fare = s.fare(route, from, to);
            if (fare == null) continue;
            Set<Integer> booked = s.bookedSeats(b, date, from, to);
            // Free seats are the bus's seats minus those s.bookedSeats returns for that date and
            // stretch. A 40-seat bus with 38 taken passes for 2 passengers but not for 3.
            if (b.seats - booked.size() < passengers) continue;
            Map<String, Object> row = busInfo(b, route, fi, ti, date);
            Company c = s.company(route.company_id);
            // Times are counted in minutes from midnight of the travel date. A bus leaving at
            // 22:30 (1350) reaches a stop 90 minutes in at 1440, which clock shows as 00:00 and
            // busInfo dates on the next day.
            int dep = minutes(b.departure) + route.stops.get(fi).minutes;
            int dur = route.stops.get(ti).minutes - route.stops.get(fi).minutes;
            row.put("company_name", c.name);
            row.put("route", route.title);
            row.put("depart_arrive", row.get("departure_time") + " - " + row.get("arrival_time"));
            // A 150-minute stretch gives "2h 30m" and a 120-minute one "2h"; hours and minutes are
            // also sent separately.
            row.put("duration", dur % 60 == 0 ? dur / 60 + "h" : dur / 60 + "h " + dur % 60 + "m");
            row.put("hours", dur / 60);
            row.put("minutes", dur % 60);
            row.put("from_to", s.place(from).name + " - " + s.place(to).name);
            row.put("seats_map", "");
            row.put("seats_available", b.seats - booked.size());
            List<String> free = new ArrayList<>();
            // Free seats are listed by seat id, for every number from 1 to the seat count that is
            // not in the booked set.
            for (int n = 1; n <= b.seats; n++) if (!booked.contains(n)) free.add(s.seatId(b, n));
            row.put("seat_avail_arr", free);
            // locations holds two entries, the pickup stop and the drop-off stop, each with its
            // own clock time.
            row.put("locations", List.of(location(route, fi, dep), location(route, ti, minutes(b.departure) + route.stops.get(ti).minutes)));
            row.put("ticket_arr", List.of(ticket(b, route, fare, isReturn)));
            // _sort holds the departure in whole minutes, so rows sort by time including day
            // overflow: a next-day 00:30 (1470) comes after 23:00 (1380), though its clock text is
            // smaller. It is removed before the rows leave this method.
            row.put("_sort", dep);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(m -> (Integer) m.get("_sort")));
        for (Map<String, Object> row : rows) row.remove("_sort");
        return rows;
    }

    /** The bus fields shared by the search rows, the seat answers and the checkout. */
    private Map<String, Object> busInfo(Bus b, Route route, int fi, int ti, LocalDate date) {
        int start = minutes(b.departure);
        // dep and arr can pass 1440. Integer division by 1440 moves start_date and end_date on by
        // one day per full day, so arr 1500 dates the arrival a day after the travel date.
        int dep = start + route.stops.get(fi).minutes, arr = start + route.stops.get(ti).minutes;
        // bus_type_id is the seat count as text, so buses with the same number of seats share a
        // type; seats() builds its type object from the same value. recurring is "daily" when the
        // bus has no day list, else its days joined by commas.
        return obj("id", b.id, "route_id", route.id, "company_id", route.company_id, "bus_type_id", String.valueOf(b.seats),
                "departure_time", clock(dep), "arrival_time", clock(arr), "start_date", fmt(date.plusDays(dep / 1440)),
                "end_date", fmt(date.plusDays(arr / 1440)), "recurring", b.days == null || b.days.isEmpty() ? "daily" : String.join(",", b.days),
                "discount", "0", "set_seats_count", String.valueOf(b.seats));
    }

    private Map<String, Object> location(Route route, int i, int time) {
        Place p = s.place(route.stops.get(i).place_id);
        // order is the stop's 1-based position, and one time fills both departure_time and
        // arrival_time.
        return obj("city_id", p.id, "content", p.name, "order", String.valueOf(i + 1), "route_id", route.id,
                "departure_time", clock(time), "arrival_time", clock(time));
    }

    private Map<String, Object> ticket(Bus b, Route route, Fare f, boolean isReturn) {
        // Each fare becomes a single "Seat" ticket whose ticket_id is the fare id. leg later
        // compares that id with the ticket_id the app sends back.
        return obj("ticket_id", f.id, "ticket", "Seat", "bus_id", b.id,
                "company_id", route.company_id, "discount", "0", "from_location_id", f.from, "to_location_id", f.to,
                "is_return", isReturn ? "T" : "F", "price", String.valueOf(f.price), "seats_count", String.valueOf(b.seats));
    }

    /** The seat map of a bus with the seats taken on that date and stretch (return: return_id to pickup_id). */
    private Map<String, Object> seats(Request r, boolean ret) {
        Bus b = s.bus(need(r, "bus_id", "Please choose a bus"));
        if (b == null) throw new Refused(NOT_FOUND, "Unknown bus");
        // For the return map the stops swap: return_id becomes the pickup and pickup_id the
        // drop-off, and the return date is used.
        String from = ret ? r.get("return_id") : r.get("pickup_id");
        String to = ret ? r.get("pickup_id") : r.get("return_id");
        LocalDate date = ret ? needDate(r, "return_date", "Please choose a valid return date")
                : needDate(r, "date", "Please choose a valid travel date");
        Route route = s.route(b.route_id);
        int fi = s.stopIndex(route, from), ti = s.stopIndex(route, to);
        if (fi < 0 || ti <= fi) throw new Refused(NOT_FOUND, "This bus does not go from " + placeName(from) + " to " + placeName(to));
        if (!s.runsOn(b, date)) throw new Refused(NOT_FOUND, "This bus does not run on " + fmt(date));
        String type = String.valueOf(b.seats);
        List<Object> seatList = new ArrayList<>();
        for (int n = 1; n <= b.seats; n++) {
            // Seats are laid out four to a row on a 50-pixel grid: seat 6 gives left (5 % 4) × 50
            // = 50 and top (5 / 4) × 50 = 50.
            seatList.add(obj("id", s.seatId(b, n), "name", String.valueOf(n), "bus_type_id", type, "width", "40",
                    "height", "40", "left", String.valueOf((n - 1) % 4 * 50), "top", String.valueOf((n - 1) / 4 * 50)));
        }
        List<String> booked = new ArrayList<>();
        // The TreeSet puts the booked seat numbers in ascending order before they become seat ids.
        for (int n : new TreeSet<>(s.bookedSeats(b, date, from, to))) booked.add(s.seatId(b, n));
        Map<String, Object> typeObj = obj("id", type, "company_id", route.company_id, "seats_count", type, "seats_map", "", "status", "T");
        Map<String, Object> m = ok("");
        m.put("bus_arr", busInfo(b, route, fi, ti, date));
        // Only the key names change with ret, so the same answer shape fills either the outbound
        // or the return fields.
        m.put(ret ? "return_seat_arr" : "seat_arr", seatList);
        m.put(ret ? "booked_return_seat_arr" : "booked_seat_arr", booked);
        m.put(ret ? "return_bus_type_arr" : "bus_type_arr", typeObj);
        return m;
    }

    /** Checks one direction of a booking: bus, stretch, date, ticket and free seats. */
    private Leg leg(String busId, String from, String to, LocalDate date, String seatText, String ticketId, boolean isReturn) {
        String dir = isReturn ? "return " : "";
        // The checks run in this order and the first failure refuses: bus, stretch, date, running
        // day, fare, ticket, seat numbers, then seats already taken.
        if (busId.isEmpty()) throw new Refused(MISSING, "Please choose a " + dir + "bus");
        Bus b = s.bus(busId);
        if (b == null) throw new Refused(NOT_FOUND, "Unknown " + dir + "bus");
        Route route = s.route(b.route_id);
        int fi = s.stopIndex(route, from), ti = s.stopIndex(route, to);
        if (fi < 0 || ti <= fi) throw new Refused(NOT_FOUND, "This bus does not go from " + placeName(from) + " to " + placeName(to));
        // date is null when the caller's text did not parse, so a missing or malformed date is
        // reported here rather than in the caller.
        if (date == null) throw new Refused(MISSING, "Please choose a valid " + dir + "travel date");
        if (!s.runsOn(b, date)) throw new Refused(NOT_FOUND, "This bus does not run on " + fmt(date));
        Fare fare = s.fare(route, from, to);
        if (fare == null) throw new Refused(NOT_FOUND, "No tickets are sold from " + placeName(from) + " to " + placeName(to));
        // A blank ticket id is accepted; a sent one must be the fare id for this stretch.
        if (!ticketId.isEmpty() && !ticketId.equals(fare.id)) throw new Refused(MISSING, "The " + dir + "ticket does not match the route");
        List<Integer> seats = new ArrayList<>();
        // Seats may be separated by |, commas or whitespace. "3|4, 4" gives [3, 4]: repeats are
        // dropped, input order is kept, and the empty token made by a leading separator is
        // skipped.
        for (String t : seatText.split("[|,\\s]+")) {
            if (t.isEmpty()) continue;
            int n = toInt(t, -1);
            // A token that is not a number becomes -1, so text and out-of-range numbers get the
            // same refusal.
            if (n < 1 || n > b.seats) throw new Refused(MISSING, "There is no seat " + t + " on this bus");
            if (!seats.contains(n)) seats.add(n);
        }
        if (seats.isEmpty()) throw new Refused(MISSING, "Please choose your " + dir + "seats");
        Set<Integer> booked = s.bookedSeats(b, date, from, to);
        // A single seat already taken refuses the whole leg, and nothing is booked here.
        for (int n : seats) if (booked.contains(n)) throw new Refused(TAKEN, "Seat " + n + " is already booked");
        Leg l = new Leg();
        l.bus_id = b.id;
        l.ticket_id = fare.id;
        l.from = from;
        l.to = to;
        l.date = date;
        l.seats = seats;
        l.isReturn = isReturn;
        l.price = fare.price;
        // The total is the fare price times the seat count. The deposit takes the company's
        // deposit_percent of it, with a fractional division: price 15 for 3 seats gives 45, and 20
        // percent of that gives 9.0.
        l.sub_total = fare.price * seats.size();
        l.deposit = l.sub_total * s.company(route.company_id).deposit_percent / 100.0;
        return l;
    }

    private Map<String, Object> busCheckout(Request r) {
        boolean round = "T".equals(r.get("is_return"));
        // date() gives null for unparsable text, and leg turns that into the MISSING refusal.
        Leg out = leg(r.get("bus_id"), r.get("pickup_id"), r.get("return_id"), date(r.get("date")),
                r.get("selected_seats"), r.get("ticket_id"), false);
        Leg back = round ? leg(r.get("return_bus_id"), r.get("return_id"), r.get("pickup_id"), date(r.get("return_date")),
                r.get("return_selected_seats"), r.get("return_ticket_id"), true) : null;
        // The order of the two dates is checked only after both legs have passed their own checks.
        if (back != null && back.date.isBefore(out.date)) throw new Refused(MISSING, "The return date is before the travel date");
        Checkout c = new Checkout();
        c.customer_id = r.get("customer_id");
        c.out = out;
        c.back = back;
        // Every checkout is kept, repeats included, so saveBooking can later find the travel dates
        // its call may lack.
        s.checkouts.add(c);
        // Company details, and so the payment infos below, come from the outbound bus's company
        // only.
        Company company = s.company(s.route(s.bus(out.bus_id).route_id).company_id);
        Map<String, Object> m = ok("");
        m.put("is_return", round ? "T" : "F");
        m.put("from_location", placeName(out.from));
        m.put("to_location", placeName(out.to));
        m.put("return_from_location", back == null ? "" : placeName(back.from));
        m.put("return_to_location", back == null ? "" : placeName(back.to));
        m.put("terms_conditions", s.bus_terms);
        m.put("bus_arr", legBus(out));
        m.put("price_arr", legPrice(out));
        m.put("selected_seat_arr", legSeats(out));
        m.put("ticket_arr", List.of(legTicket(out)));
        if (back != null) {
            m.put("return_bus_arr", legBus(back));
            m.put("return_price_arr", legPrice(back));
        }
        m.put("return_selected_seat_arr", back == null ? new ArrayList<>() : legSeats(back));
        m.put("return_ticket_arr", back == null ? new ArrayList<>() : List.of(legTicket(back)));
        m.put("country_arr", countries());
        // Each of these six method ids gets an _info key, which is blank when the company has no
        // method with that id.
        for (String method : new String[]{"ecash", "edahab", "hellocash", "mpesa", "sahal", "zaad"}) {
            PayMethod p = Store.byId(company.payment_methods, method, x -> x.id);
            m.put(method + "_info", p == null ? "" : p.info);
        }
        return m;
    }

    private Map<String, Object> legBus(Leg l) {
        Bus b = s.bus(l.bus_id);
        Route route = s.route(b.route_id);
        Map<String, Object> m = busInfo(b, route, s.stopIndex(route, l.from), s.stopIndex(route, l.to), l.date);
        // The duration text uses the same hours-and-minutes form as the search rows.
        int dur = route.stops.get(s.stopIndex(route, l.to)).minutes - route.stops.get(s.stopIndex(route, l.from)).minutes;
        m.put("duration", dur % 60 == 0 ? dur / 60 + "h" : dur / 60 + "h " + dur % 60 + "m");
        m.put("route_title", route.title);
        return m;
    }

    /**
     * tax is always 0 and total equals sub_total. The (int) cast cuts the deposit toward zero, so
     * 9.75 becomes 9. The inner ticket row has a blank booking_id, since no booking exists yet.
     */
    private Map<String, Object> legPrice(Leg l) {
        String ret = l.isReturn ? "T" : "F";
        // The app reads deposit as a whole number; deposit_format keeps the cents.
        return obj("sub_total", l.sub_total, "sub_total_format", money(l.sub_total), "tax", 0, "tax_format", money(0),
                "total", l.sub_total, "total_format", money(l.sub_total), "deposit", (int) l.deposit, "deposit_format", money(l.deposit),
                "ticket_arr", List.of(obj("ticket_id", l.ticket_id, "ticket", "Seat", "qty", String.valueOf(l.seats.size()),
                        "amount", String.valueOf(l.sub_total), "is_return", ret, "booking_id", "")));
    }

    private List<Object> legSeats(Leg l) {
        List<Object> list = new ArrayList<>();
        // seat_id is sent as a number, so Integer.parseInt needs seatId to return digits only.
        for (int n : l.seats) list.add(obj("name", String.valueOf(n), "seat_id", Integer.parseInt(s.seatId(s.bus(l.bus_id), n))));
        return list;
    }

    private Map<String, Object> legTicket(Leg l) {
        Bus b = s.bus(l.bus_id);
        Route route = s.route(b.route_id);
        // The fare is looked up again from the stretch; leg has already refused stretches without
        // one.
        return ticket(b, route, s.fare(route, l.from, l.to), l.isReturn);
    }

    /**
     * Books the seats. The call carries no travel dates (unless date/return_date are sent); they come
     * from the latest pjActionBusCheckout of the same bus, stretch and seats.
     */
    private Map<String, Object> saveBooking(Request r) {
        Account a = s.account(r.get("customer_id"));
        // Only a known account can book; an unknown or blank customer_id is refused with DENIED.
        if (a == null) throw new Refused(DENIED, "Please log in to book");
        boolean round = "T".equals(r.get("is_return"));
        LocalDate date = date(r.get("date")), back = date(r.get("return_date"));
        Checkout used = null;
        // Sending date skips the checkout search altogether, and leg then checks the sent dates
        // directly.
        if (date == null) {
            // The search runs from the newest checkout backwards and stops at the first match.
            for (int i = s.checkouts.size() - 1; i >= 0 && used == null; i--) {
                Checkout c = s.checkouts.get(i);
                // A checkout matches on bus, pickup, drop-off and the seat list compared in order,
                // so seats "4,3" at checkout and "3,4" now do not match. A checkout made without a
                // customer id matches any booking customer.
                if (c.out.bus_id.equals(r.get("bus_id")) && c.out.from.equals(r.get("pickup_id")) && c.out.to.equals(r.get("return_id"))
                        && c.out.seats.equals(seatList(r.get("selected_seats")))
                        && (c.customer_id.isEmpty() || c.customer_id.equals(a.id))) used = c;
            }
            if (used == null) throw new Refused(MISSING, "Please choose the bus and seats again (no travel date)");
            date = used.out.date;
            // A sent return_date wins; otherwise the matched checkout's return date is used when
            // it had one.
            if (back == null && used.back != null) back = used.back.date;
        }
        // Both legs are checked again, so seats booked by someone else since the checkout are
        // refused here.
        Leg out = leg(r.get("bus_id"), r.get("pickup_id"), r.get("return_id"), date, r.get("selected_seats"), r.get("ticket_id"), false);
        Leg ret = round ? leg(r.get("return_bus_id"), r.get("return_id"), r.get("pickup_id"), back,
                r.get("return_selected_seats"), r.get("return_ticket_id"), true) : null;
        Company company = s.company(s.route(s.bus(out.bus_id).route_id).company_id);
        PayMethod pay = payMethod(company, r.get("payment_method"));
        // A method with txn_status "1" needs a transaction id, and the same flag makes the booking
        // confirmed instead of pending.
        if (pay.txn_status.equals("1") && r.get("transaction_id").isEmpty()) {
            throw new Refused(MISSING, "Please enter the transaction id of your " + pay.name + " payment");
        }
        BusBooking bk = new BusBooking();
        bk.id = s.nextId();
        // The public number is "T" followed by 100000 plus the numeric id, so id 7 gives
        // "T100007". Integer.parseInt needs nextId to return digits.
        bk.uuid = "T" + (100000 + Integer.parseInt(bk.id));
        bk.customer_id = a.id;
        bk.company_id = company.id;
        bk.payment_method = pay.name;
        bk.transaction_id = r.get("transaction_id");
        bk.status = pay.txn_status.equals("1") ? "confirmed" : "pending";
        bk.created = Store.now();
        // Blank contact fields fall back to the account's own details.
        bk.c_fname = or(r.get("c_fname"), a.fname);
        bk.c_phone = or(r.get("c_phone"), a.phone);
        bk.c_email = or(r.get("c_email"), a.email);
        bk.dial_code = or(r.get("dial_code"), a.dial_code);
        bk.phone_iso2 = or(r.get("phone_iso2"), a.phone_iso2);
        bk.out = out;
        bk.back = ret;
        // Totals add up the legs: outbound 45 and return 30 give a sub_total and total of 75. The
        // deposits add up the same way.
        bk.sub_total = out.sub_total + (ret == null ? 0 : ret.sub_total);
        bk.total = bk.sub_total;
        bk.deposit = out.deposit + (ret == null ? 0 : ret.deposit);
        s.busBookings.add(bk);
        // The matched checkout is dropped so it cannot supply dates to another booking. Checkouts
        // are left in place when date was sent.
        if (used != null) s.checkouts.remove(used);
        // The booking is also added to the customer's notifications, with seats, legs, total and
        // status.
        s.notify(a.id, "Bus ticket " + bk.uuid, "Seats " + seatsText(out) + " on " + legText(out)
                + (ret == null ? "" : "; return seats " + seatsText(ret) + " on " + legText(ret))
                + ". Total " + money(bk.total) + ", " + bk.status + ".");
        Map<String, Object> m = ok("Thank you, your booking is " + bk.status + ". Total " + money(bk.total) + ".");
        m.put("booking_id", bk.uuid);
        return m;
    }

    private Map<String, Object> busHistory(Request r) {
        Account a = customer(r);
        List<Object> rows = new ArrayList<>();
        // Walking backwards lists the bookings added last first; only this customer's bookings are
        // kept.
        for (int i = s.busBookings.size() - 1; i >= 0; i--) {
            BusBooking bk = s.busBookings.get(i);
            if (!bk.customer_id.equals(a.id)) continue;
            // The row's times come from the outbound leg: booking_time is its departure, and
            // stop_datetime is its end_date and arrival time.
            Map<String, Object> bus = legBus(bk.out);
            List<Object> seats = new ArrayList<>(), tickets = new ArrayList<>();
            // The seats and tickets of both legs go into one list each, told apart by is_return; a
            // missing return leg is skipped.
            for (Leg l : new Leg[]{bk.out, bk.back}) {
                if (l == null) continue;
                for (int n : l.seats) {
                    seats.add(obj("booking_id", bk.id, "seat_id", s.seatId(s.bus(l.bus_id), n), "name", String.valueOf(n),
                            "start_location_id", l.from, "end_location_id", l.to, "ticket_id", l.ticket_id, "is_return", l.isReturn ? "T" : "F"));
                }
                tickets.add(obj("booking_id", bk.id, "ticket_id", l.ticket_id, "ticket", "Seat", "qty", String.valueOf(l.seats.size()),
                        "amount", String.valueOf(l.sub_total), "is_return", l.isReturn ? "T" : "F"));
            }
            // Fields the store does not keep are sent blank or fixed, such as c_title "mr" and
            // is_sent "F". The deposit is formatted with two decimals.
            Map<String, Object> row = obj("id", bk.id, "uuid", bk.uuid, "back_id", "", "bus_id", bk.out.bus_id,
                    "company_id", bk.company_id, "customer_id", bk.customer_id, "pickup_id", bk.out.from, "return_id", bk.out.to,
                    "is_return", bk.back == null ? "F" : "T", "return_date", bk.back == null ? "" : fmt(bk.back.date),
                    "booking_date", fmt(bk.out.date), "booking_time", bus.get("departure_time"),
                    "booking_datetime", fmt(bk.out.date) + " " + bus.get("departure_time"),
                    "stop_datetime", bus.get("end_date") + " " + bus.get("arrival_time"),
                    "booking_route", placeName(bk.out.from) + " - " + placeName(bk.out.to),
                    "sub_total", String.valueOf(bk.sub_total), "tax", "0", "total", String.valueOf(bk.total),
                    "deposit", String.format(Locale.US, "%.2f", bk.deposit), "payment_method", bk.payment_method, "status", bk.status,
                    "transaction_id", bk.transaction_id, "txn_id", bk.transaction_id, "created", bk.created, "ip", "",
                    "is_sent", "F", "c_title", "mr", "c_fname", bk.c_fname, "c_lname", "", "c_phone", bk.c_phone,
                    "c_email", bk.c_email, "dial_code", bk.dial_code, "phone_iso2", bk.phone_iso2, "c_address", "",
                    "c_city", "", "c_state", "", "c_zip", "", "c_country", "", "c_company", "", "c_notes", "",
                    "cc_type", "", "cc_num", "", "cc_exp", "", "cc_code", "", "code", "", "processed_on", "");
            row.put("seat_arr", seats);
            row.put("ticket_arr", tickets);
            rows.add(row);
        }
        Map<String, Object> m = ok(rows.isEmpty() ? "No bookings yet" : "");
        m.put("arr", rows);
        // paginator always reports one page, with the row count as text.
        m.put("paginator", obj("pages", 1, "total", String.valueOf(rows.size())));
        return m;
    }

    // ------------------------------------------------------------------ hotel

    private Map<String, Object> hotelCities(Request r) {
        List<Object> cities = new ArrayList<>();
        for (Place c : s.cities) cities.add(obj("id", c.id, "name", c.name));
        List<Object> featured = new ArrayList<>();
        for (Hotel h : s.hotels) {
            // Only featured hotels count, and each of their rooms becomes its own row.
            if (!"T".equals(h.is_featured)) continue;
            for (Room room : h.rooms) {
                Map<String, Object> row = obj("id", room.id, "calendar_id", h.id, "adults", String.valueOf(room.adults),
                        "children", String.valueOf(room.children), "max_people", String.valueOf(room.max_people),
                        "cnt", String.valueOf(room.cnt), "name", room.name, "description", room.description,
                        "hotel_name", h.name, "address", h.address, "city_id", h.city_id, "image", room.image);
                for (String day : new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) {
                    // A weekday missing from room.prices is sent as "0".
                    row.put("price_" + day, String.valueOf(room.prices.getOrDefault(day, 0)));
                }
                featured.add(row);
            }
        }
        Map<String, Object> m = ok("");
        m.put("city_arr", cities);
        m.put("featured_room_arr", featured);
        return m;
    }

    /** Hotels of a city with enough free rooms for the guests over the stay. */
    private Map<String, Object> hotelSearch(Request r) {
        String cityId = r.get("city_id");
        // A blank or "0" city is refused as not chosen before any lookup.
        if (cityId.isEmpty() || cityId.equals("0")) throw new Refused(MISSING, "Please select a city");
        Place city = s.city(cityId);
        if (city == null) throw new Refused(NOT_FOUND, "Unknown city");
        LocalDate[] stay = stay(r);
        // An absent or unparsable guest count becomes 1, and anything below 1 is raised to 1.
        int guests = Math.max(1, toInt(r.get("guests"), 1));
        List<Object> list = new ArrayList<>();
        for (Hotel h : s.hotels) {
            if (!h.city_id.equals(cityId)) continue;
            int places = 0;
            // Capacity is each room type's free count times its max_people, summed over the hotel.
            // 2 free doubles (max 2) and 1 free single (max 1) give 5 places, so the hotel is
            // listed for up to 5 guests.
            for (Room room : h.rooms) places += free(room, stay) * room.max_people;
            if (places >= guests) list.add(hotelRow(h));
        }
        Map<String, Object> m = ok(list.isEmpty() ? "No hotel in " + city.name + " has rooms for these dates" : "");
        m.put("hotel_arr", list);
        return m;
    }

    private Map<String, Object> hotelRow(Hotel h) {
        return obj("id", h.id, "name", h.name, "address", h.address, "phone", h.phone, "email", h.email, "city_id", h.city_id,
                "image", h.image, "is_featured", h.is_featured, "lat", h.lat, "lng", h.lng, "user_id", "1");
    }

    private Map<String, Object> rooms(Request r) {
        // hotel_id is used when sent, else hid.
        Hotel h = s.hotel(or(r.get("hotel_id"), r.get("hid")));
        if (h == null) throw new Refused(NOT_FOUND, "Unknown hotel");
        LocalDate[] stay = stay(r);
        List<Object> list = new ArrayList<>();
        for (Room room : h.rooms) {
            int min = Integer.MAX_VALUE;
            // min is the cheapest night of the stay for this room, as given by s.nightPrice. If
            // the loop runs for no night, Integer.MAX_VALUE stays in price_from.
            for (LocalDate d = stay[0]; d.isBefore(Store.nightsEnd(stay[0], stay[1])); d = d.plusDays(1)) {
                min = Math.min(min, s.nightPrice(room, d));
            }
            Map<String, Object> row = obj("id", room.id, "calendar_id", h.id, "name", room.name, "description", room.description,
                    "image", room.image, "price_from", (double) min, "real_price_from", min, "max_people", room.max_people,
                    "adults", room.adults, "children", room.children, "cnt", room.cnt,
                    "max_bookings", s.maxBooked(room.id, stay[0], stay[1]), "unavailable_cnt", room.unavailable_cnt);
            // Each picture list holds the single room image or name.
            row.put("alt", List.of(room.name));
            row.put("gallery", List.of(room.image));
            row.put("large", List.of(room.image));
            row.put("medium", List.of(room.image));
            list.add(row);
        }
        Map<String, Object> m = ok("");
        m.put("room_arr", list);
        return m;
    }

    /** A priced stay: rooms of one type with their guests, chosen extras and a voucher. */
    private static class Quote {
        Hotel h;
        Room room;
        LocalDate from, to;
        /**
         * nights counts the nights priced. perRoom is the stay price of one room and roomPrice is
         * perRoom times the room count. total is roomPrice plus extraPrice minus discount.
         */
        int nights, perRoom, roomPrice, extraPrice, discount, total;
        double deposit;
        /**
         * One {adults, children} pair per room booked, in request order.
         */
        List<int[]> guests = new ArrayList<>();
        List<Extra> extras = new ArrayList<>();
        Promo promo;
    }

    private Quote quote(Request r) {
        Quote q = new Quote();
        // The hotel id is taken from hid, then cid, then hotel_id; the first non-blank one wins.
        q.h = s.hotel(or(or(r.get("hid"), r.get("cid")), r.get("hotel_id")));
        if (q.h == null) throw new Refused(NOT_FOUND, "Unknown hotel");
        q.room = s.room(q.h, r.get("room_id"));
        if (q.room == null) throw new Refused(NOT_FOUND, "Unknown room");
        LocalDate[] stay = stay(r);
        q.from = stay[0];
        q.to = stay[1];
        q.nights = (int) ChronoUnit.DAYS.between(q.from, Store.nightsEnd(q.from, q.to));
        // room_adults and room_children are parallel per-room lists: "[2, 1]" and "[0]" give two
        // rooms, the second with 0 children because its entry is missing.
        List<String> adults = listText(r.get("room_adults")), children = listText(r.get("room_children"));
        if (adults.isEmpty()) throw new Refused(MISSING, "Please choose the rooms and guests");
        int people = 0;
        for (int i = 0; i < adults.size(); i++) {
            int a = toInt(adults.get(i), -1), c = i < children.size() ? toInt(children.get(i), -1) : 0;
            // Each room needs at least one adult; unparsable numbers become -1 and are refused
            // too.
            if (a < 1 || c < 0) throw new Refused(MISSING, "Room " + (i + 1) + ": please choose the guests");
            // Every room must fit the room type's adult, child and total limits on its own.
            if (a > q.room.adults || c > q.room.children || a + c > q.room.max_people) {
                throw new Refused(MISSING, q.room.name + " takes at most " + q.room.max_people + " people: up to " + q.room.adults
                        + " adults and " + q.room.children + " children");
            }
            q.guests.add(new int[]{a, c});
            people += a + c;
        }
        int free = free(q.room, stay);
        // The number of rooms asked for is compared with free(). A free count of 0 or less gives
        // the "No … is free" text; otherwise the count left is reported.
        if (q.guests.size() > free) {
            throw new Refused(TAKEN, free <= 0 ? "No " + q.room.name + " is free for these dates"
                    : "Only " + free + " " + q.room.name + " left for these dates");
        }
        for (LocalDate d = q.from; d.isBefore(Store.nightsEnd(q.from, q.to)); d = d.plusDays(1)) q.perRoom += s.nightPrice(q.room, d);
        // Nights priced 40, 40 and 50 give perRoom 130, and two rooms give roomPrice 260.
        q.roomPrice = q.perRoom * q.guests.size();
        for (String id : listText(r.get("extras"))) {
            Extra e = Store.byId(q.h.extras, id, x -> x.id);
            if (e == null) throw new Refused(NOT_FOUND, "Unknown extra " + id);
            // An extra listed twice is counted once.
            if (q.extras.contains(e)) continue;
            q.extras.add(e);
            // A "night" extra is multiplied by the nights and a "person" extra by all guests of
            // all rooms; any other per value is charged once. Breakfast at 5 per person for 3
            // guests adds 15.
            q.extraPrice += e.per.equals("night") ? e.price * q.nights : e.per.equals("person") ? e.price * people : e.price;
        }
        if (!r.get("voucher_code").isEmpty()) {
            // The voucher is checked against this hotel, this room and the arrival date.
            q.promo = checkPromo(r.get("voucher_code"), q.h, List.of(q.room.id), q.from);
            // The discount applies to roomPrice only, never to extras. Percent uses whole-number
            // division, so 15 percent of 260 gives 39; a fixed amount is capped at roomPrice.
            q.discount = q.promo.type.equals("percent") ? q.roomPrice * q.promo.discount / 100 : Math.min(q.promo.discount, q.roomPrice);
        }
        q.total = q.roomPrice + q.extraPrice - q.discount;
        // The deposit is the hotel's deposit_percent of the total, kept fractional.
        q.deposit = q.total * q.h.deposit_percent / 100.0;
        return q;
    }

    private int free(Room room, LocalDate[] stay) {
        // For example, 5 rooms of the type, 1 unavailable and 2 returned by s.maxBooked leave 2
        // free.
        return room.cnt - room.unavailable_cnt - s.maxBooked(room.id, stay[0], stay[1]);
    }

    private Promo checkPromo(String code, Hotel h, List<String> roomIds, LocalDate arrival) {
        Promo p = s.promo(code);
        if (p == null) throw new Refused(NOT_FOUND, "Invalid voucher code");
        // The voucher's date_from and date_to are read with LocalDate.parse, so they hold ISO
        // yyyy-MM-dd text. Both ends count as valid arrival days.
        if (arrival.isBefore(LocalDate.parse(p.date_from)) || arrival.isAfter(LocalDate.parse(p.date_to))) {
            throw new Refused(NOT_FOUND, "The voucher code " + p.code + " is not valid for these dates");
        }
        // A blank hotel_id on the voucher means any hotel.
        if (!p.hotel_id.isEmpty() && !p.hotel_id.equals(h.id)) throw new Refused(NOT_FOUND, "The voucher code " + p.code + " is not valid for this hotel");
        // An empty room list means any room; otherwise at least one of the given rooms must be in
        // it.
        if (!p.rooms.isEmpty() && Collections.disjoint(p.rooms, roomIds)) {
            throw new Refused(NOT_FOUND, "The voucher code " + p.code + " is not valid for this room");
        }
        return p;
    }

    private Map<String, Object> prices(Quote q) {
        List<Object> stack = new ArrayList<>();
        for (int i = 0; i < q.guests.size(); i++) {
            // rooms_price_stack has one entry per room, each with the same perRoom amount.
            stack.add(obj("room", i + 1, "adults", q.guests.get(i)[0], "children", q.guests.get(i)[1], "amount", q.perRoom));
        }
        Map<String, Object> m = obj("room_price", q.roomPrice, "room_price_f", money(q.roomPrice), "extra_price", q.extraPrice,
                "extra_price_f", money(q.extraPrice), "discount", q.discount, "discount_f", money(q.discount), "tax", 0,
                "tax_f", money(0), "security", 0, "security_f", money(0), "total", q.total, "total_f", money(q.total),
                "deposit", q.deposit, "deposit_f", money(q.deposit));
        m.put("rooms_price_stack", stack);
        return m;
    }

    private Map<String, Object> extraRow(Hotel h, Extra e) {
        return obj("id", e.id, "calendar_id", h.id, "name", e.name, "per", e.per, "price", String.valueOf(e.price), "status", "T", "thumb", "");
    }

    private Map<String, Object> extras(Request r) {
        Quote q = quote(r);
        List<Object> rooms = new ArrayList<>(), extras = new ArrayList<>();
        for (int[] g : q.guests) {
            rooms.add(obj("id", q.room.id, "calendar_id", q.h.id, "name", q.room.name, "adults", String.valueOf(g[0]),
                    "children", String.valueOf(g[1]), "cnt", String.valueOf(q.room.cnt), "max_people", String.valueOf(q.room.max_people),
                    "amount", q.perRoom));
        }
        // extra_arr lists all of the hotel's extras so the app can offer them; only the chosen
        // ones are priced in session_prices.
        for (Extra e : q.h.extras) extras.add(extraRow(q.h, e));
        Map<String, Object> m = ok("");
        m.put("nights", q.nights);
        m.put("room_arr", rooms);
        m.put("session_prices", prices(q));
        m.put("extra_arr", extras);
        return m;
    }

    private Map<String, Object> applyCode(Request r) {
        String code = need(r, "code", "Please enter a voucher code");
        List<String> roomIds = listText(r.get("all_rooms"));
        Hotel hotel = null;
        // The loop does not stop at a match, so when the room ids belong to several hotels the
        // last such hotel is used.
        for (Hotel h : s.hotels) for (String id : roomIds) if (s.room(h, id) != null) hotel = h;
        if (hotel == null) throw new Refused(NOT_FOUND, "Unknown room");
        // The arrival date comes from stay, so date_from and date_to must be sent and valid here
        // too.
        Promo p = checkPromo(code, hotel, roomIds, stay(r)[0]);
        // A percent voucher reads like "15% off", and a fixed one shows the amount as money text.
        return ok("Voucher code " + p.code + " applied: " + (p.type.equals("percent") ? p.discount + "%" : money(p.discount)) + " off");
    }

    private Map<String, Object> hotelCheckout(Request r) {
        Quote q = quote(r);
        Hotel h = q.h;
        List<Object> rooms = new ArrayList<>(), extras = new ArrayList<>();
        for (int[] g : q.guests) {
            rooms.add(obj("id", q.room.id, "calendar_id", h.id, "name", q.room.name, "adults", String.valueOf(g[0]),
                    "children", String.valueOf(g[1]), "cnt", String.valueOf(q.room.cnt), "max_people", String.valueOf(q.room.max_people)));
        }
        // Here only the chosen extras are listed, unlike in the extras call.
        for (Extra e : q.extras) extras.add(extraRow(h, e));
        Map<String, Object> m = ok("");
        m.put("country_arr", countries());
        // Only cash is offered, under the store's single hotel payment title.
        m.put("payment_titles", obj("cash", s.hotel_payment_title));
        m.put("calendar_arr", obj("id", h.id, "address", h.address, "city_id", h.city_id, "email", h.email, "phone", h.phone,
                "image", h.image, "is_featured", h.is_featured, "lat", h.lat, "lng", h.lng, "user_id", "1",
                "terms_body", h.terms, "terms_url", ""));
        m.put("terms_body", h.terms);
        m.put("selected_hotel_id", h.id);
        m.put("bank_account", "");
        m.put("extra_arr", extras);
        m.put("prices", prices(q));
        m.put("room_arr", rooms);
        return m;
    }

    private Map<String, Object> processOrder(Request r) {
        String name = need(r, "c_name", "Please enter your name");
        String phone = need(r, "c_phone", "Please enter your mobile number");
        String email = need(r, "c_email", "Please enter your email");
        String pay = need(r, "payment_method", "Please choose a payment method");
        // The method must equal that title, ignoring case; nothing else is accepted.
        if (!pay.equalsIgnoreCase(s.hotel_payment_title)) throw new Refused(NOT_FOUND, "Unknown payment method " + pay);
        Account a;
        // Three cases. A customer id must name an account. Without one, a c_password asks for a
        // new account, which is checked now and made later. Without either, the order is refused.
        if (!r.get("customer_id").isEmpty()) {
            a = s.account(r.get("customer_id"));
            if (a == null) throw new Refused(DENIED, "Please log in again");
        } else if (!r.get("c_password").isEmpty()) {
            if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
            if (s.accountByEmail(email) != null) throw new Refused(TAKEN, "The email " + email + " is already registered, please log in");
            a = null;
        } else {
            throw new Refused(DENIED, "Please log in or create an account");
        }
        // The quote runs before the new account is made, so a refused quote leaves no account
        // behind.
        Quote q = quote(r);
        if (a == null) {
            // The name splits at its first space: "Ana Maria Lopez" gives first name "Ana" and
            // last name "Maria Lopez". A name without a space has a blank last name.
            int sp = name.indexOf(' ');
            a = newAccount(sp < 0 ? name : name.substring(0, sp), sp < 0 ? "" : name.substring(sp + 1).trim(), email,
                    r.get("c_password"), r.get("dial_code"), r.get("phone_iso2"), phone);
            a.address = r.get("c_address");
            a.city = r.get("c_city");
            a.state = r.get("c_state");
            a.zip = r.get("c_zip");
            a.country = r.get("c_country");
        }
        HotelOrder o = new HotelOrder();
        o.id = s.nextId();
        // "H" followed by 100000 plus the numeric id, as for bus tickets.
        o.uuid = "H" + (100000 + Integer.parseInt(o.id));
        o.hotel_id = q.h.id;
        o.room_id = q.room.id;
        o.customer_id = a.id;
        o.payment_method = pay;
        o.voucher = q.promo == null ? "" : q.promo.code;
        // Hotel orders always start as pending; nothing in this class changes that.
        o.status = "pending";
        o.created = Store.now();
        o.c_name = name;
        o.c_phone = phone;
        o.c_email = email;
        o.dial_code = r.get("dial_code");
        o.phone_iso2 = r.get("phone_iso2");
        o.c_arrival = r.get("c_arrival");
        o.c_notes = r.get("c_notes");
        o.c_address = r.get("c_address");
        o.c_city = r.get("c_city");
        o.c_state = r.get("c_state");
        o.c_zip = r.get("c_zip");
        o.c_country = r.get("c_country");
        o.date_from = q.from;
        o.date_to = q.to;
        // The order keeps the quote's guest list object itself.
        o.guests = q.guests;
        for (Extra e : q.extras) o.extras.add(e.id);
        o.room_price = q.roomPrice;
        o.extra_price = q.extraPrice;
        o.discount = q.discount;
        o.total = q.total;
        o.deposit = q.deposit;
        s.hotelOrders.add(o);
        // The notification gives the check-out date as Store.nightsEnd of the stay, together with
        // the night count.
        s.notify(a.id, "Hotel booking " + o.uuid, q.h.name + ": " + q.guests.size() + " x " + q.room.name + ", " + fmt(q.from)
                + " to " + fmt(Store.nightsEnd(q.from, q.to)) + " (" + q.nights + " nights). Total " + money(q.total) + ".");
        Map<String, Object> m = ok("Thank you, your booking " + o.uuid + " at " + q.h.name + " is received. Total "
                + money(q.total) + ", " + pay.toLowerCase(Locale.ROOT) + ".");
        m.put("booking_uuid", o.uuid);
        return m;
    }

    private Map<String, Object> hotelHistory(Request r) {
        Account a = customer(r);
        List<Object> rows = new ArrayList<>();
        for (int i = s.hotelOrders.size() - 1; i >= 0; i--) {
            HotelOrder o = s.hotelOrders.get(i);
            // Orders of other customers are skipped, and the orders added last come first.
            if (!o.customer_id.equals(a.id)) continue;
            Hotel h = s.hotel(o.hotel_id);
            Room room = s.room(h, o.room_id);
            // The arrival time is appended unless it is blank or "00:00", giving "dd-MM-yyyy
            // 14:00".
            String arrival = fmt(o.date_from) + (o.c_arrival.isEmpty() || o.c_arrival.equals("00:00") ? "" : " " + o.c_arrival);
            List<Object> rooms = new ArrayList<>();
            for (int[] g : o.guests) {
                // Room rows are numbered per order, so order 12 gives ids "12-1" and "12-2". Each
                // row shows room_price divided by the room count.
                rooms.add(obj("id", o.id + "-" + (rooms.size() + 1), "booking_id", o.id, "room_id", room.id, "room_number_id", "",
                        "name", room.name, "adults", String.valueOf(g[0]), "children", String.valueOf(g[1]),
                        "cnt", "1", "price", String.valueOf(o.room_price / o.guests.size())));
            }
            Map<String, Object> row = obj("id", o.id, "uuid", o.uuid, "calendar_id", h.id, "client_id", o.customer_id,
                    "locale_id", "1", "date_from", fmt(o.date_from), "date_to", fmt(Store.nightsEnd(o.date_from, o.date_to)),
                    "c_arrival", arrival, "c_departure", fmt(Store.nightsEnd(o.date_from, o.date_to)),
                    "room_price", String.valueOf(o.room_price), "extra_price", String.valueOf(o.extra_price),
                    "discount", String.valueOf(o.discount), "tax", "0", "security", "0", "total", String.valueOf(o.total),
                    "deposit", String.format(Locale.US, "%.2f", o.deposit), "payment_method", o.payment_method, "status", o.status,
                    "created", o.created, "ip", "", "voucher", o.voucher, "txn_id", "", "processed_on", "",
                    "c_title", "", "c_name", o.c_name, "c_email", o.c_email, "c_phone", o.c_phone, "c_company", "",
                    "c_address", o.c_address, "c_city", o.c_city, "c_state", o.c_state, "c_zip", o.c_zip,
                    "c_country", o.c_country, "c_notes", o.c_notes);
            // extras holds the chosen extra ids, copied into a new list.
            row.put("extras", new ArrayList<>(o.extras));
            row.put("payment_titles", obj("cash", o.payment_method));
            row.put("rooms", rooms);
            rows.add(row);
        }
        Map<String, Object> m = ok(rows.isEmpty() ? "No bookings yet" : "");
        m.put("hotel_history", rows);
        return m;
    }

    /** With hb_partner "1" a hotel signs up; otherwise (the all-blank form) the city list is asked for. */
    private Map<String, Object> hotelPartner(Request r) {
        List<Object> cities = new ArrayList<>();
        for (Place c : s.cities) cities.add(obj("id", c.id, "name", c.name));
        Map<String, Object> m;
        // Any hb_partner other than "1" only returns the city list, with an empty message.
        if (!"1".equals(r.get("hb_partner"))) {
            m = ok("");
        } else {
            String name = need(r, "name", "Please enter the hotel name");
            String email = need(r, "email", "Please enter the hotel email");
            String phone = need(r, "phone", "Please enter the hotel phone");
            String city = need(r, "city_id", "Please choose the city");
            String owner = need(r, "owner_name", "Please enter the owner's name");
            String ownerEmail = need(r, "owner_email", "Please enter the owner's email");
            String ownerPhone = need(r, "owner_phone", "Please enter the owner's phone");
            String password = need(r, "owner_password", "Please enter a password");
            if (!isEmail(email) || !isEmail(ownerEmail)) throw new Refused(MISSING, "Invalid email");
            if (s.city(city) == null) throw new Refused(NOT_FOUND, "Unknown city");
            // Each of the two emails, ignoring case, must be unused by stored hotels and by both
            // email fields of earlier registrations.
            for (String e : new String[]{email, ownerEmail}) {
                boolean taken = false;
                for (Hotel h : s.hotels) taken |= h.email.equalsIgnoreCase(e);
                for (HotelReg h : s.hotelRegs) taken |= h.email.equalsIgnoreCase(e) || h.owner_email.equalsIgnoreCase(e);
                if (taken) throw new Refused(TAKEN, "The email " + e + " is already registered");
            }
            HotelReg h = new HotelReg();
            h.id = s.nextId();
            h.name = name;
            h.email = email;
            h.dial_code = r.get("dial_code");
            h.phone_iso2 = r.get("phone_iso2");
            h.phone = phone;
            h.city_id = city;
            h.address = r.get("address");
            h.lat = r.get("lat");
            h.lng = r.get("lng");
            h.owner_name = owner;
            h.owner_email = ownerEmail;
            h.owner_dial_code = r.get("owner_dial_code");
            h.owner_phone_iso2 = r.get("owner_phone_iso2");
            h.owner_phone = ownerPhone;
            h.owner_password = password;
            // The image is an optional uploaded file; without it, the name is blank and the bytes
            // are empty.
            BackendServer.FilePart image = r.files.get("image");
            h.image_name = image == null ? "" : image.filename;
            h.image = image == null ? new byte[0] : image.bytes;
            h.created = Store.now();
            s.hotelRegs.add(h);
            m = ok("Thank you, " + name + " is registered. We will contact you after checking the details.");
        }
        // city_arr is added in both branches.
        m.put("city_arr", cities);
        return m;
    }

    // ------------------------------------------------------------------ parcels and hire

    /** Buses of a company that pass pickup_id and then return_id on dt. */
    private Map<String, Object> parcelBuses(Request r) {
        String from = need(r, "pickup_id", "Please choose where the parcel goes from");
        String to = need(r, "return_id", "Please choose where the parcel goes to");
        LocalDate date = needDate(r, "dt", "Please choose a valid date");
        String companyId = r.get("company_id");
        // A blank company keeps all companies; a sent one must exist.
        if (!companyId.isEmpty() && s.company(companyId) == null) throw new Refused(NOT_FOUND, "Unknown company");
        List<Object> list = new ArrayList<>();
        // With passengers 0, the seat count never filters a bus out for parcels.
        for (Map<String, Object> row : busRows(from, to, date, companyId, 0, false)) {
            Bus b = s.bus((String) row.get("id"));
            // The title reads as departure time, bus name and stretch, e.g. "08:00 Bus 1 (A - B)".
            list.add(obj("id", b.id, "status", "T", "title", row.get("departure_time") + " " + b.name + " (" + row.get("from_to") + ")"));
        }
        Map<String, Object> m = ok(list.isEmpty() ? "No bus on " + fmt(date) : "");
        m.put("bus_arr", list);
        return m;
    }

    /** Checks that the bus belongs to the company and passes the stretch. */
    private Bus parcelBus(Request r) {
        Bus b = s.bus(need(r, "bus_id", "Please choose a bus"));
        if (b == null) throw new Refused(NOT_FOUND, "Unknown bus");
        Route route = s.route(b.route_id);
        // A blank company_id skips the company check; the stretch is always checked.
        if (!r.get("company_id").isEmpty() && !r.get("company_id").equals(route.company_id)) {
            throw new Refused(NOT_FOUND, "This bus does not belong to the company");
        }
        int fi = s.stopIndex(route, r.get("pickup_id")), ti = s.stopIndex(route, r.get("return_id"));
        if (fi < 0 || ti <= fi) throw new Refused(NOT_FOUND, "This bus does not go from " + placeName(r.get("pickup_id")) + " to " + placeName(r.get("return_id")));
        return b;
    }

    private Map<String, Object> parcelTypes(Request r) {
        Bus b = parcelBus(r);
        String companyId = s.route(b.route_id).company_id;
        List<Object> list = new ArrayList<>();
        for (ParcelPrice p : s.parcel_prices) {
            if (p.company_id.equals(companyId) && p.from.equals(r.get("pickup_id")) && p.to.equals(r.get("return_id"))) {
                // One row per matching price, named from s.parcel_types by type id.
                list.add(obj("id", p.type_id, "name", Store.byId(s.parcel_types, p.type_id, t -> t.id).name));
            }
        }
        Map<String, Object> m = ok(list.isEmpty() ? "No parcels are taken on this route" : "");
        m.put("parcel_type_arr", list);
        return m;
    }

    private Map<String, Object> parcelPrice(Request r) {
        Bus b = parcelBus(r);
        String type = r.get("type_id");
        // A blank or "0" type is refused as not chosen.
        if (type.isEmpty() || type.equals("0")) throw new Refused(MISSING, "Please choose the parcel type");
        ParcelPrice p = parcelPriceOf(s.route(b.route_id).company_id, r.get("pickup_id"), r.get("return_id"), type);
        if (p == null) throw new Refused(NOT_FOUND, "No price for this parcel type on this route");
        Map<String, Object> m = ok("");
        m.put("amount", String.valueOf(p.price));
        m.put("amount_formatted", money(p.price));
        return m;
    }

    private ParcelPrice parcelPriceOf(String company, String from, String to, String type) {
        for (ParcelPrice p : s.parcel_prices) {
            // The first matching price in list order is returned.
            if (p.company_id.equals(company) && p.from.equals(from) && p.to.equals(to) && p.type_id.equals(type)) return p;
        }
        return null;
    }

    private Map<String, Object> paymentMethods(Request r) {
        Company c = s.company(need(r, "company_id", "Please choose a company"));
        if (c == null) throw new Refused(NOT_FOUND, "Unknown company");
        List<Object> list = new ArrayList<>();
        // txn_status tells the app whether a transaction id is needed: "1" requires one in
        // saveBooking and bookParcel.
        for (PayMethod p : c.payment_methods) list.add(obj("id", p.id, "name", p.name, "txn_status", p.txn_status));
        Map<String, Object> m = ok("");
        m.put("option_arr", list);
        return m;
    }

    /**
     * Books a parcel. The app sends pickup_id and return_id empty and no type: an empty stop means
     * the bus route's first or last stop, and the type is the one whose price equals amount.
     */
    private Map<String, Object> bookParcel(Request r) {
        Bus b = s.bus(need(r, "bus_id", "Please choose a bus"));
        if (b == null) throw new Refused(NOT_FOUND, "Unknown bus");
        Route route = s.route(b.route_id);
        // Blank stops become the route's first and last stop.
        String from = or(r.get("pickup_id"), route.stops.get(0).place_id);
        String to = or(r.get("return_id"), route.stops.get(route.stops.size() - 1).place_id);
        // The filled stops are written back into the params so that parcelBus, which reads them
        // from r, checks the same stretch.
        r.params.put("pickup_id", from);
        r.params.put("return_id", to);
        parcelBus(r);
        LocalDate date = needDate(r, "dt", "Please choose a valid date");
        if (!s.runsOn(b, date)) throw new Refused(NOT_FOUND, "This bus does not run on " + fmt(date));
        String senderName = need(r, "sender_name", "Please enter the sender's name");
        String senderPhone = need(r, "sender_phone", "Please enter the sender's mobile number");
        String receiverName = need(r, "receiver_name", "Please enter the receiver's name");
        String receiverPhone = need(r, "receiver_phone", "Please enter the receiver's mobile number");
        // amount must be a whole number; other text becomes -1 and finds no price.
        int amount = toInt(need(r, "amount", "Please choose the parcel type"), -1);
        ParcelPrice price = null;
        for (ParcelPrice p : s.parcel_prices) {
            // The loop does not stop at a match, so when two types cost the same on this route,
            // the later price row decides the type.
            if (p.company_id.equals(route.company_id) && p.from.equals(from) && p.to.equals(to) && p.price == amount) price = p;
        }
        if (price == null) throw new Refused(MISSING, "The amount does not match a parcel price on this route");
        Company c = s.company(route.company_id);
        PayMethod pay = payMethod(c, r.get("payment_method"));
        if (pay.txn_status.equals("1") && r.get("transaction_id").isEmpty()) {
            throw new Refused(MISSING, "Please enter the transaction id of your " + pay.name + " payment");
        }
        // With a customer id, the account must be known. With create_an_account "1", a sender
        // account is made from the sender fields. Otherwise the parcel is booked with no account.
        Account a = null;
        if (!r.get("customer_id").isEmpty()) {
            a = s.account(r.get("customer_id"));
            if (a == null) throw new Refused(DENIED, "Please log in again");
        } else if ("1".equals(r.get("create_an_account"))) {
            String email = need(r, "sender_email", "Please enter the sender's email");
            String password = need(r, "sender_password", "Please enter a password");
            if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
            if (s.accountByEmail(email) != null) throw new Refused(TAKEN, "The email " + email + " is already registered, please log in");
            // The sender name splits at its first space into first and last name, as in
            // processOrder.
            int sp = senderName.indexOf(' ');
            a = newAccount(sp < 0 ? senderName : senderName.substring(0, sp), sp < 0 ? "" : senderName.substring(sp + 1).trim(),
                    email, password, r.get("sender_dial_code"), r.get("sender_phone_iso2"), senderPhone);
            a.address = r.get("sender_address");
        }
        Parcel p = new Parcel();
        p.id = s.nextId();
        p.uuid = "P" + (100000 + Integer.parseInt(p.id));
        // A parcel without an account gets a blank customer_id, so no customer's history lists it.
        p.customer_id = a == null ? "" : a.id;
        p.company_id = c.id;
        p.bus_id = b.id;
        p.pickup_id = from;
        p.return_id = to;
        p.type_id = price.type_id;
        p.payment_method = pay.name;
        p.transaction_id = r.get("transaction_id");
        // payment_status follows txn_status: "1" gives paid, anything else not paid.
        p.payment_status = pay.txn_status.equals("1") ? "paid" : "not paid";
        p.status = "pending";
        p.created = Store.now();
        p.date = date;
        p.amount = price.price;
        p.sender_name = senderName;
        p.sender_email = r.get("sender_email");
        p.sender_dial_code = r.get("sender_dial_code");
        p.sender_phone_iso2 = r.get("sender_phone_iso2");
        p.sender_phone = senderPhone;
        p.sender_address = r.get("sender_address");
        p.receiver_name = receiverName;
        p.receiver_dial_code = r.get("receiver_dial_code");
        p.receiver_phone_iso2 = r.get("receiver_phone_iso2");
        p.receiver_phone = receiverPhone;
        p.receiver_address = r.get("receiver_address");
        s.parcels.add(p);
        // Only parcels tied to an account send a notification.
        if (a != null) {
            s.notify(a.id, "Parcel " + p.uuid, "Your parcel for " + receiverName + " goes with " + b.name + " from "
                    + placeName(from) + " to " + placeName(to) + " on " + fmt(date) + ". Amount " + money(p.amount) + ".");
        }
        Map<String, Object> m = ok("Your parcel " + p.uuid + " is booked");
        // message repeats error_msg.
        m.put("message", m.get("error_msg"));
        m.put("booking_id", Integer.parseInt(p.id));
        // logged is "1" whenever an account is attached, including one made just now.
        m.put("logged", a == null ? "0" : "1");
        m.put("payment", pay.name);
        return m;
    }

    private Map<String, Object> parcelHistory(Request r) {
        Account a = customer(r);
        List<Object> rows = new ArrayList<>();
        for (int i = s.parcels.size() - 1; i >= 0; i--) {
            Parcel p = s.parcels.get(i);
            if (!p.customer_id.equals(a.id)) continue;
            Bus b = s.bus(p.bus_id);
            Route route = s.route(b.route_id);
            // The times come from busInfo for the parcel's stretch on its date.
            Map<String, Object> bus = busInfo(b, route, s.stopIndex(route, p.pickup_id), s.stopIndex(route, p.return_id), p.date);
            rows.add(obj("id", p.id, "uuid", p.uuid, "customer_id", p.customer_id, "company_id", p.company_id,
                    "company_name", s.company(p.company_id).name, "bus_id", p.bus_id, "bus_info", b.name,
                    "pickup_id", p.pickup_id, "return_id", p.return_id, "from_location", placeName(p.pickup_id),
                    "to_location", placeName(p.return_id), "route", placeName(p.pickup_id) + " - " + placeName(p.return_id),
                    "route_info", route.title, "dt", fmt(p.date), "departure_time", bus.get("departure_time"),
                    "arrival_time", bus.get("arrival_time"), "date_time", fmt(p.date) + " " + bus.get("departure_time"),
                    "type_id", p.type_id, "type_name", Store.byId(s.parcel_types, p.type_id, t -> t.id).name,
                    "amount", String.valueOf(p.amount), "payment_method", p.payment_method, "payment_status", p.payment_status,
                    "transaction_id", p.transaction_id, "txn_id", p.transaction_id, "status", p.status, "created", p.created,
                    "ip", "", "processed_on", "", "remarks", "", "weight", "", "width", "", "height", "", "length", "",
                    "cc_type", "", "cc_num", "", "cc_exp", "", "cc_code", "",
                    "sender_name", p.sender_name, "sender_email", p.sender_email, "sender_dial_code", p.sender_dial_code,
                    "sender_phone_iso2", p.sender_phone_iso2, "sender_phone", p.sender_phone, "sender_address", p.sender_address,
                    "sender_city", "", "sender_state", "", "sender_zip", "", "sender_country", "",
                    "receiver_name", p.receiver_name, "receiver_dial_code", p.receiver_dial_code,
                    "receiver_phone_iso2", p.receiver_phone_iso2, "receiver_phone", p.receiver_phone,
                    "receiver_address", p.receiver_address, "receiver_city", "", "receiver_state", "", "receiver_zip", "",
                    "receiver_country", ""));
        }
        Map<String, Object> m = ok(rows.isEmpty() ? "No parcels yet" : "");
        m.put("parcel_data", rows);
        m.put("paginator", obj("pages", 1, "total", String.valueOf(rows.size())));
        return m;
    }

    private Map<String, Object> hire(Request r) {
        String from = need(r, "pickup_id", "Please choose where the trip starts");
        if (s.place(from) == null) throw new Refused(NOT_FOUND, "Unknown place");
        String to = r.get("return_id");
        // The destination is optional; blank or "0" is accepted without a lookup.
        if (!to.isEmpty() && !to.equals("0") && s.place(to) == null) throw new Refused(NOT_FOUND, "Unknown place");
        String name = need(r, "name", "Please enter your name");
        String phone = need(r, "phone", "Please enter your mobile number");
        String type = need(r, "type_of_request", "Please choose the car");
        LocalDate date = needDate(r, "date", "Please choose a valid date");
        boolean round = "T".equals(r.get("is_return"));
        // Only is_return "T" asks for a return date and checks it.
        LocalDate back = round ? needDate(r, "return_date", "Please choose a valid return date") : null;
        if (back != null && back.isBefore(date)) throw new Refused(MISSING, "The return date is before the start date");
        String company = r.get("company_id");
        // A blank company means none was chosen; a sent one must exist.
        if (!company.isEmpty() && s.company(company) == null) throw new Refused(NOT_FOUND, "Unknown company");
        Hire h = new Hire();
        h.id = s.nextId();
        h.is_return = round ? "T" : "F";
        h.pickup_id = from;
        h.return_id = to;
        h.company_id = company;
        h.name = name;
        h.dial_code = r.get("dial_code");
        h.phone_iso2 = r.get("phone_iso2");
        h.phone = phone;
        h.type_of_request = type;
        h.remarks = r.get("remarks");
        h.date = date;
        h.return_date = back;
        h.created = Store.now();
        s.hires.add(h);
        // Hire requests are only stored; the message tells the customer to expect a call.
        return ok("Thank you " + name + ", your request for a " + type + " from " + placeName(from) + " on " + fmt(date)
                + " is sent. We will call you on " + phone + ".");
    }

    private Map<String, Object> registerCompany(Request r) {
        String name = need(r, "name", "Please enter the company name");
        String email = need(r, "email", "Please enter the email");
        String phone = need(r, "phone", "Please enter the phone");
        String password = need(r, "password", "Please enter a password");
        if (!isEmail(email)) throw new Refused(MISSING, "Invalid email " + email);
        // The email must be unused, ignoring case, by stored companies and by earlier
        // registrations.
        for (Company c : s.companies) if (c.email.equalsIgnoreCase(email)) throw new Refused(TAKEN, "The email " + email + " is already registered");
        for (CompanyReg c : s.companyRegs) if (c.email.equalsIgnoreCase(email)) throw new Refused(TAKEN, "The email " + email + " is already registered");
        CompanyReg c = new CompanyReg();
        c.id = s.nextId();
        c.name = name;
        c.email = email;
        c.dial_code = r.get("dial_code");
        c.phone_iso2 = r.get("phone_iso2");
        c.phone = phone;
        c.address = r.get("address");
        c.city = r.get("city");
        c.state = r.get("state");
        c.zip = r.get("zip");
        // country_id goes through countryId, so an id, a name or a two-letter code is stored as
        // the id.
        c.country = countryId(r.get("country_id"));
        c.password = password;
        c.created = Store.now();
        s.companyRegs.add(c);
        return ok("Thank you, " + name + " is registered. You can log in once we have checked the details.");
    }

    // ------------------------------------------------------------------ advisers

    private Map<String, Object> advisers(Request r) {
        String category = r.get("category_id");
        List<Object> list = new ArrayList<>();
        for (Adviser a : s.advisers) {
            // A blank category lists every adviser.
            if (!category.isEmpty() && !category.equals(a.category_id)) continue;
            list.add(obj("id", a.id, "screen_name", a.screen_name, "service_name", a.service_name, "onlineoffline", a.onlineoffline,
                    "chat", a.chat, "audio", a.audio, "video", a.video, "rating", a.rating, "readingcount", a.readingcount,
                    "year", a.year, "screen_image", a.screen_image));
        }
        Map<String, Object> m = ok(list.isEmpty() ? "No advisers" : "");
        m.put("advisorarray", list);
        return m;
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, Object> loginAnswer(Account a, String msg) {
        Country c = s.country(a.country);
        // user_country is the country name when the stored value names a known country, else the
        // stored text itself.
        return obj("error", 1, "error_msg", msg, "user_id", a.id, "user_fname", a.fname, "user_lname", a.lname,
                "user_email", a.email, "user_phone", a.phone, "user_dial_code", a.dial_code, "user_phone_iso2", a.phone_iso2,
                "user_company", a.company, "user_address", a.address, "user_zip", a.zip, "user_city", a.city,
                "user_state", a.state, "user_country", c == null ? a.country : c.name, "user_reg_date", a.created);
    }

    private Account newAccount(String fname, String lname, String email, String password, String dial, String iso2, String phone) {
        // The account is stored at once, so callers run all their checks before calling this.
        Account a = new Account();
        a.id = s.nextId();
        a.fname = fname;
        a.lname = lname;
        a.email = email;
        a.password = password;
        a.dial_code = dial;
        a.phone_iso2 = iso2;
        a.phone = phone;
        a.created = Store.now();
        s.accounts.add(a);
        return a;
    }

    private Account customer(Request r) {
        // Used by the history and notification calls: a blank customer_id gives MISSING and an
        // unknown one NOT_FOUND.
        Account a = s.account(need(r, "customer_id", "Please log in first"));
        if (a == null) throw new Refused(NOT_FOUND, "Unknown customer");
        return a;
    }

    private PayMethod payMethod(Company c, String text) {
        // Blank, "0" and "Choose" all count as no choice.
        if (text.isEmpty() || text.equals("0") || text.equalsIgnoreCase("Choose")) throw new Refused(MISSING, "Please choose a payment method");
        // A method matches by id or by name, ignoring case; the first match in the company's list
        // wins.
        for (PayMethod p : c.payment_methods) if (p.id.equalsIgnoreCase(text) || p.name.equalsIgnoreCase(text)) return p;
        throw new Refused(NOT_FOUND, c.name + " does not take " + text);
    }

    private List<Object> countries() {
        List<Object> list = new ArrayList<>();
        for (Country c : s.countries) {
            // Each country carries id, name, alpha_2, alpha_3 and status for the checkout forms.
            list.add(obj("id", c.id, "name", c.name, "alpha_2", c.alpha_2, "alpha_3", c.alpha_3, "status", c.status));
        }
        return list;
    }

    /** A country id for an id, a name or a two-letter code; other text is kept as it is. */
    private String countryId(String text) {
        for (Country c : s.countries) {
            // The id must match exactly, while name and alpha_2 match ignoring case; the first
            // matching country wins.
            if (c.id.equals(text) || c.name.equalsIgnoreCase(text) || c.alpha_2.equalsIgnoreCase(text)) return c.id;
        }
        return text;
    }

    private String placeName(String id) {
        Place p = s.place(id);
        // An unknown id gives "place 9" for id 9 instead of a name.
        return p == null ? "place " + id : p.name;
    }

    private String seatsText(Leg l) {
        List<String> t = new ArrayList<>();
        for (int n : l.seats) t.add(String.valueOf(n));
        // Seats [3, 4] give "3, 4".
        return String.join(", ", t);
    }

    private String legText(Leg l) {
        // Reads like "<bus name> from A to B on dd-MM-yyyy at 08:00".
        Map<String, Object> bus = legBus(l);
        return s.bus(l.bus_id).name + " from " + placeName(l.from) + " to " + placeName(l.to) + " on " + fmt(l.date)
                + " at " + bus.get("departure_time");
    }

    private static List<Integer> seatList(String text) {
        List<Integer> seats = new ArrayList<>();
        // Splits like leg does, keeping order and dropping repeats, but it silently drops tokens
        // that are not positive numbers and has no upper bound. For seat text that leg accepts,
        // both give the same list, which the checkout match in saveBooking relies on.
        for (String t : text.split("[|,\\s]+")) {
            int n = toInt(t, -1);
            if (n > 0 && !seats.contains(n)) seats.add(n);
        }
        return seats;
    }

    private LocalDate[] stay(Request r) {
        LocalDate from = needDate(r, "date_from", "Please choose the check-in date");
        LocalDate to = needDate(r, "date_to", "Please choose the check-out date");
        // A check-out on the check-in day passes; only an earlier check-out is refused.
        if (to.isBefore(from)) throw new Refused(MISSING, "The check-out date is before the check-in date");
        return new LocalDate[]{from, to};
    }

    private static String need(Request r, String key, String msg) {
        String v = r.get(key);
        // Only the empty string counts as missing; a value made of spaces passes.
        if (v.isEmpty()) throw new Refused(MISSING, msg);
        return v;
    }

    private static LocalDate needDate(Request r, String key, String msg) {
        LocalDate d = date(r.get(key));
        if (d == null) throw new Refused(MISSING, msg);
        return d;
    }

    /**
     * Day and month may have one or two digits and the year four, separated by -, / or .;
     * matches() below needs the whole text to fit.
     */
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[-/.](\\d{1,2})[-/.](\\d{4})");
    private static final Pattern YMD = Pattern.compile("(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})");

    /** Reads dd-MM-yyyy, dd/MM/yyyy, yyyy/MM/dd or yyyy-MM-dd (any script's digits); null if none. */
    static LocalDate date(String text) {
        StringBuilder b = new StringBuilder();
        // Each Unicode decimal digit is replaced by its ASCII digit, so Arabic-Indic ١٢ becomes 12
        // and Integer.parseInt below can read digits of any script.
        for (char ch : text.trim().toCharArray()) b.append(Character.isDigit(ch) ? (char) ('0' + Character.digit(ch, 10)) : ch);
        try {
            Matcher m = DMY.matcher(b);
            // dd-MM-yyyy is tried first. A day and month that no calendar has, such as 31-02, make
            // LocalDate.of throw DateTimeException, and the result is null.
            if (m.matches()) return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            m = YMD.matcher(b);
            if (m.matches()) return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (java.time.DateTimeException e) {
            return null;
        }
        // Text with anything more, such as a time after the date, fits neither pattern and gives
        // null.
        return null;
    }

    static String fmt(LocalDate d) {
        // The output is always dd-MM-yyyy with zero padding, a form that date() reads back.
        return String.format("%02d-%02d-%04d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    /**
     * Locale.US fixes a point as the decimal mark, so 45 becomes the currency sign followed by
     * "45.00".
     */
    private String money(double amount) { return s.currency_sign + String.format(Locale.US, "%.2f", amount); }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        // Expects H:mm or HH:mm: "07:05" gives 425.
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /**
     * Hours wrap at midnight, so 1500 minutes gives "01:00"; busInfo carries the extra day itself.
     */
    private static String clock(int minutes) { return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60); }

    /** Items of list text such as "[2, 1]", "2,1" or "3|7". */
    private static List<String> listText(String text) {
        List<String> items = new ArrayList<>();
        // Brackets and double quotes are removed and the rest is split on commas or |, so "[\"2\",
        // \"1\"]" gives 2 and 1. Spaces do not split, so "2 1" stays one item.
        for (String t : text.replace("[", "").replace("]", "").replace("\"", "").split("[,|]")) {
            if (!t.trim().isEmpty()) items.add(t.trim());
        }
        return items;
    }

    private static int toInt(String text, int otherwise) {
        try {
            // Surrounding spaces are allowed: " 12 " gives 12, while "1.5" or "" give otherwise.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean isEmail(String text) { return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /**
     * Only the empty string counts as absent.
     */
    private static String or(String value, String otherwise) { return value.isEmpty() ? otherwise : value; }

    private static Map<String, Object> ok(String msg) { return answer(1, msg); }

    /**
     * Every answer starts with error and error_msg, in that order.
     */
    private static Map<String, Object> answer(int error, String msg) { return obj("error", error, "error_msg", msg); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value, so their count must be even, and each key must be a
        // String. LinkedHashMap keeps the argument order in the answer. A repeated key keeps its
        // first position but takes the later value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
