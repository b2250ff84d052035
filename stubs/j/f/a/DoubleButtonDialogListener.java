// Stand-in for the button listener of the message dialog DialogDoubleButton (a library class that
// no registry serves). One method, so Kotlin callers can write `DoubleButtonDialogListener { dialog -> ... }`.
package j.f.a;

public interface DoubleButtonDialogListener {
    void onClick(DialogDoubleButton dialog);
}
