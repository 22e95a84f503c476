package q1;

import w0.o0_2;

/** Stand-in for the media engine's track selector (a renderer, not rebuilt): holds its parameters. */
public abstract class v_2 {
    private o0_2 parameters = new o0_2(false, false);

    public o0_2 a() {
        return parameters;
    }

    public void g(o0_2 parameters) {
        this.parameters = parameters;
    }
}
