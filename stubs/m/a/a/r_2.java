package m.a.a;

/**
 * Event bus stand-in (outside code that can't be had): the thread a subscriber method runs on.
 */
public enum r_2 {
    POSTING, MAIN
}
