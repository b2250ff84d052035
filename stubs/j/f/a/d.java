// Stand-in for j.f.a.d, the button listener of the message dialog j.f.a.c (a renamed library class
// that no registry serves). One method, so Kotlin callers can write `d { dialog -> ... }`.
package j.f.a;

public interface d {
    void onClick(c dialog);
}
