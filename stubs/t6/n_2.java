package t6;

/** Stand-in for Material's shapeable interface: a drawable whose shape a j_2 model sets. */
public interface n_2 {
    void setShapeAppearanceModel(j_2 model);
}
