/*
 * Holds this app's custom permission name as a compile-time constant.
 */
package mivetra.sound;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mivetra.sound.permission.C2D_MESSAGE";
    }
}
