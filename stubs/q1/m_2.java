package q1;

/** Stand-in for the media engine's default track selector (a renderer, not rebuilt). */
public final class m_2 extends v_2 {
}
