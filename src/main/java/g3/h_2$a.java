package g3;

/** The app's install discovery listener: told each install service discovered (a) and lost (b). */
public interface h_2$a extends f6.a_2.a_3 {
}
