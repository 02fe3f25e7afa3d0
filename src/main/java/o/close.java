package o;

/** What `copyCurrentEvent` hands a toggle's checked change to, with whether the user made it. */
public interface close {
    void IconCompatParcelizer(boolean checked, boolean fromUser);
}
