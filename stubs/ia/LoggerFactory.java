package ia;

/** Stand-in for the renamed logging facade's logger factory: one logger per class name. */
public final class LoggerFactory {

    public static Logger getLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }
}
