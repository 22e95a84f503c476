package b9;

import io.reactivex.schedulers.Schedulers;

/** Stand-in for the renamed reactive Schedulers holder: a is the io scheduler. */
public final class a_2 {

    public static final m8.e_2 a = new m8.e_2(Schedulers.io());
}
