/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package dravaren.popularandtrendingmusic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="dravaren.popularandtrendingmusic.permission.C2D_MESSAGE";
    }
}
