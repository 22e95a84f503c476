package t7;

/** Stand-in for a renamed library's base context type, which NestedContext extends; it holds nothing. */
public class c_2 {
}
