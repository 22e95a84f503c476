package j7;

import java.util.List;

/** Stand-in for the renamed ORM's SQL condition: appends itself, its values as parameters. */
public interface k_2 {

    void append(StringBuilder sql, List<String> args);
}
