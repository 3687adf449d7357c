// Stand-in for cloudist acplibrary, which is not served here: the spin direction the app asks for.
package cc.cloudist.acplibrary;

public final class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 0;
}
