package u8;

/** Stand-in for the renamed reactive create operator's type: streams fed by an emitter. */
public interface b_2 {
}
