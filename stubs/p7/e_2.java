package p7;

/** Stand-in for the renamed ORM's database wrapper type. */
public interface e_2 {
}
