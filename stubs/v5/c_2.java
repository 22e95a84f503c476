package v5;

/** Stand-in for the renamed reactive DNS-SD client's interface. */
public interface c_2 {
}
