/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package nerd.snowshadow.feeder;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.newsfeed.permission.C2D_MESSAGE";
  }
}
