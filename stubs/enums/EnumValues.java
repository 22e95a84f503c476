package enums;

/** Stand-in for the generated values() of an enum kept as ints: 1 up to the count given. */
public final class EnumValues {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
