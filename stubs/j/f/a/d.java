// Stand-in for j.f.a.d, the button listener of the app's message dialog j.f.a.c (a renamed class
// that is not in the tree). One method, so Kotlin callers can write `d { dialog -> ... }`.
package j.f.a;

public interface d {
    void onClick(c dialog);
}
