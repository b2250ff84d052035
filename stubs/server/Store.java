// Replacement of the app's backend (the web service behind com.obdatix.network.RestApis, which
// can't be had): the in-memory state. The seed part comes from seed.json; everything below
// "made by requests" starts empty and is filled by the calls.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Store {
    // ---- seed ----
    public String currency_sign = "$";
    public String contact_number = "";
    public Announcement announcement = new Announcement();
    public String hotel_payment_title = "";
    public String bus_terms = "";
    public List<Place> places = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public List<Route> routes = new ArrayList<>();
    public List<Bus> buses = new ArrayList<>();
    public List<ParcelType> parcel_types = new ArrayList<>();
    public List<ParcelPrice> parcel_prices = new ArrayList<>();
    public List<Place> cities = new ArrayList<>();
    public List<Hotel> hotels = new ArrayList<>();
    public List<Promo> promo_codes = new ArrayList<>();
    public List<Adviser> advisers = new ArrayList<>();

    // ---- made by requests (transient: never read from the seed) ----
    public transient List<Account> accounts = new ArrayList<>();
    public transient List<String> passwordResets = new ArrayList<>();
    public transient Set<String> guestTokens = new HashSet<>();
    public transient List<Checkout> checkouts = new ArrayList<>();
    public transient List<BusBooking> busBookings = new ArrayList<>();
    public transient List<HotelOrder> hotelOrders = new ArrayList<>();
    public transient List<Parcel> parcels = new ArrayList<>();
    public transient List<Hire> hires = new ArrayList<>();
    public transient List<CompanyReg> companyRegs = new ArrayList<>();
    public transient List<HotelReg> hotelRegs = new ArrayList<>();
    public transient List<Notification> notifications = new ArrayList<>();
    private transient int lastId = 0;

    public static class Announcement { public String title = "", content = "", image = ""; }
    public static class Place { public String id, name, status = "T"; }
    public static class Country { public String id, name, alpha_2, alpha_3, status = "T"; }
    public static class PayMethod { public String id, name, txn_status, info = ""; }
    public static class Company {
        public String id, name, email, phone;
        public int deposit_percent = 100;
        public List<PayMethod> payment_methods = new ArrayList<>();
    }
    public static class Stop { public String place_id; public int minutes; }
    public static class Fare { public String id, from, to; public int price; }
    public static class Route { public String id, company_id, title; public List<Stop> stops; public List<Fare> fares; }
    public static class Bus { public String id, route_id, name, departure; public int seats; public List<String> days = new ArrayList<>(); }
    public static class ParcelType { public String id, name; }
    public static class ParcelPrice { public String company_id, from, to, type_id; public int price; }
    public static class Room {
        public String id, name, description = "", image = "";
        public int adults, children, max_people, cnt, unavailable_cnt;
        public Map<String, Integer> prices;
    }
    public static class Extra { public String id, name, per = "booking"; public int price; }
    public static class Hotel {
        public String id, name, city_id, address, phone, email, image = "", lat = "", lng = "", is_featured = "F",
                terms = "";
        public int deposit_percent;
        public List<Room> rooms = new ArrayList<>();
        public List<Extra> extras = new ArrayList<>();
    }
    public static class Promo {
        public String code, type, date_from, date_to, hotel_id = "";
        public int discount;
        public List<String> rooms = new ArrayList<>();
    }
    public static class Adviser {
        public String id, category_id, screen_name, service_name, readingcount, year, screen_image,
                onlineoffline, chat, audio, video;
        public double rating;
    }

    public static class Account {
        public String id, title = "mr", fname = "", lname = "", email = "", phone = "", dial_code = "",
                phone_iso2 = "", password = "", company = "", address = "", city = "", state = "", zip = "",
                country = "", created, status = "T", fcm_token = "";
    }
    /** One direction of a bus booking: seats (1..N) on one bus, one date, between two stops. */
    public static class Leg {
        public String bus_id, ticket_id, from, to;
        public LocalDate date;
        public List<Integer> seats = new ArrayList<>();
        public int price, sub_total;
        public double deposit;
        public boolean isReturn;
    }
    /** What pjActionBusCheckout priced; saveBooking carries no dates and takes them from here. */
    public static class Checkout { public String customer_id; public Leg out, back; }
    public static class BusBooking {
        public String id, uuid, customer_id, company_id, payment_method, transaction_id, status, created,
                c_fname, c_phone, c_email, dial_code, phone_iso2;
        public Leg out, back;
        public int sub_total, total;
        public double deposit;
    }
    public static class HotelOrder {
        public String id, uuid, hotel_id, room_id, customer_id, payment_method, voucher, status, created,
                c_name, c_phone, c_email, dial_code, phone_iso2, c_arrival, c_notes, c_address, c_city,
                c_state, c_zip, c_country;
        public LocalDate date_from, date_to;
        public List<int[]> guests = new ArrayList<>();
        public List<String> extras = new ArrayList<>();
        public int room_price, extra_price, discount, total;
        public double deposit;
    }
    public static class Parcel {
        public String id, uuid, customer_id, company_id, bus_id, pickup_id, return_id, type_id, payment_method,
                transaction_id, payment_status, status, created, sender_name, sender_email, sender_dial_code,
                sender_phone_iso2, sender_phone, sender_address, receiver_name, receiver_dial_code,
                receiver_phone_iso2, receiver_phone, receiver_address;
        public LocalDate date;
        public int amount;
    }
    public static class Hire {
        public String id, is_return, pickup_id, return_id, company_id, name, dial_code, phone_iso2, phone,
                type_of_request, remarks, created;
        public LocalDate date, return_date;
    }
    public static class CompanyReg {
        public String id, name, email, dial_code, phone_iso2, phone, address, city, state, zip, country,
                password, status = "pending", created;
    }
    public static class HotelReg {
        public String id, name, email, dial_code, phone_iso2, phone, city_id, address, lat, lng, owner_name,
                owner_email, owner_dial_code, owner_phone_iso2, owner_phone, owner_password, image_name,
                status = "pending", created;
        public byte[] image;
    }
    public static class Notification {
        public String id, user_id, title, message, created_at;
        public boolean read;
    }

    /** Reads the seed, stubs/server/seed.json. */
    public static Store load() {
        try {
            return new Gson().fromJson(Files.readString(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8), Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed: " + e.getMessage(), e);
        }
    }

    public synchronized String nextId() { return String.valueOf(++lastId); }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- look-ups ----
    static <T> T byId(List<T> list, String id, java.util.function.Function<T, String> key) {
        if (id == null) return null;
        for (T t : list) if (id.equals(key.apply(t))) return t;
        return null;
    }
    public Place place(String id) { return byId(places, id, p -> p.id); }
    public Place city(String id) { return byId(cities, id, p -> p.id); }
    public Company company(String id) { return byId(companies, id, c -> c.id); }
    public Route route(String id) { return byId(routes, id, r -> r.id); }
    public Bus bus(String id) { return byId(buses, id, b -> b.id); }
    public Hotel hotel(String id) { return byId(hotels, id, h -> h.id); }
    public Country country(String id) { return byId(countries, id, c -> c.id); }
    public Account account(String id) { return byId(accounts, id, a -> a.id); }

    public Account accountByEmail(String email) {
        for (Account a : accounts) if (!a.email.isEmpty() && a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    /** Finds an account by its phone, written with or without the dial code, "+" or leading zeros. */
    public Account accountByPhone(String text) {
        String digits = text.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        if (digits.isEmpty()) return null;
        for (Account a : accounts) {
            String phone = a.phone.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
            if (phone.isEmpty()) continue;
            if (digits.equals(phone) || digits.equals(a.dial_code.replaceAll("[^0-9]", "") + phone)) return a;
        }
        return null;
    }

    public int stopIndex(Route r, String placeId) {
        for (int i = 0; i < r.stops.size(); i++) if (r.stops.get(i).place_id.equals(placeId)) return i;
        return -1;
    }

    public Fare fare(Route r, String from, String to) {
        for (Fare f : r.fares) if (f.from.equals(from) && f.to.equals(to)) return f;
        return null;
    }

    public boolean runsOn(Bus b, LocalDate d) {
        return b.days == null || b.days.isEmpty()
                || b.days.contains(d.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT));
    }

    public String seatId(Bus b, int seat) { return String.valueOf(Integer.parseInt(b.id) * 100 + seat); }

    /** Seats (1..N) of a bus taken on a date on any part of the way between stops from and to. */
    public Set<Integer> bookedSeats(Bus b, LocalDate date, String from, String to) {
        Set<Integer> taken = new HashSet<>();
        Route r = route(b.route_id);
        int fi = stopIndex(r, from), ti = stopIndex(r, to);
        for (BusBooking bk : busBookings) {
            for (Leg l : new Leg[]{bk.out, bk.back}) {
                if (l == null || !l.bus_id.equals(b.id) || !l.date.equals(date)) continue;
                int lf = stopIndex(r, l.from), lt = stopIndex(r, l.to);
                if (lf < ti && fi < lt) taken.addAll(l.seats);
            }
        }
        return taken;
    }

    public Room room(Hotel h, String roomId) { return byId(h.rooms, roomId, r -> r.id); }

    /** Rooms of a type booked on the night starting at day. */
    public int bookedRooms(String roomId, LocalDate day) {
        int n = 0;
        for (HotelOrder o : hotelOrders) {
            if (o.room_id.equals(roomId) && !day.isBefore(o.date_from) && day.isBefore(nightsEnd(o.date_from, o.date_to))) {
                n += o.guests.size();
            }
        }
        return n;
    }

    /** Most rooms of a type booked on any night of a stay. */
    public int maxBooked(String roomId, LocalDate from, LocalDate to) {
        int max = 0;
        for (LocalDate d = from; d.isBefore(nightsEnd(from, to)); d = d.plusDays(1)) max = Math.max(max, bookedRooms(roomId, d));
        return max;
    }

    /** A stay whose dates are equal counts as one night. */
    static LocalDate nightsEnd(LocalDate from, LocalDate to) { return to.isAfter(from) ? to : from.plusDays(1); }

    public int nightPrice(Room r, LocalDate day) {
        Integer p = r.prices.get(day.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT));
        return p == null ? 0 : p;
    }

    public Promo promo(String code) {
        for (Promo p : promo_codes) if (p.code.equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    public Notification notify(String userId, String title, String message) {
        Notification n = new Notification();
        n.id = nextId();
        n.user_id = userId;
        n.title = title;
        n.message = message;
        n.created_at = now();
        notifications.add(n);
        return n;
    }
}
