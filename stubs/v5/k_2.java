package v5;

/** Stand-in for the renamed legacy DNS-SD client (embedded daemon; here the in-process one). */
public final class k_2 extends j_2 {
}
