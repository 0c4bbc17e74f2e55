package mivetra.sound;

import android.app.Application;

/**
 * The app's Application, named in the manifest: builds the app's dependencies once, at start.
 */
public class SoundApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    new AppDependencies(this);
  }
}
