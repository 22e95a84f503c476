package enums;

/** Stand-in for the values of an enum kept as ints: the count given gives 1 up to that count. */
public final class EnumValues {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
