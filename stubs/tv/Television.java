/*
 * Stand-in for the TV: a DLNA (UPnP AV) media renderer on the local network, with the UPnP
 * discovery (SSDP search, alive/byebye) and event (GENA) traffic reduced to calls on one
 * listener, delivered later on the main looper as the network would. It plays, stops and takes
 * commands, and records everything it was told in `received`.
 */
package tv;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Television {
  public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
  static final long POSITION_PERIOD_MS = 5000;

  /** What the control point hears from the network. */
  public interface Listener {
    void alive(Television tv);

    void byebye(Television tv);

    void stateChanged(Television tv, String state);

    /** The playback position report that a playing TV sends every few seconds. */
    void positionChanged(Television tv);
  }

  /** The control point listening on this network (one at a time). */
  public static Listener listener;

  /** TVs switched on in the local network. */
  public static final List<Television> network = new ArrayList<>();

  static {
    network.add(new Television("uuid:tv-living-room", "Living room TV", "TCL", "55C805"));
    network.add(new Television("uuid:tv-bedroom", "[TV] Bedroom", "Samsung Electronics", "UE43TU7000"));
  }

  public final String udn;
  public final String friendlyName;
  public final String manufacturer;
  public final String modelName;
  public final String deviceType;
  public final List<String> received = new ArrayList<>();
  public String state = "NO_MEDIA_PRESENT";
  public String uri;
  /** Whether the receiver app runs on the TV; Play fails without it. */
  public boolean receiverRunning = true;
  /** Whether the receiver app is installed on the TV; Launch fails without it. */
  public boolean receiverInstalled = true;

  public Television(String udn, String friendlyName, String manufacturer, String modelName) {
    this(udn, friendlyName, manufacturer, modelName, MEDIA_RENDERER);
  }

  public Television(String udn, String friendlyName, String manufacturer, String modelName, String deviceType) {
    this.deviceType = deviceType;
    this.udn = udn;
    this.friendlyName = friendlyName;
    this.manufacturer = manufacturer;
    this.modelName = modelName;
  }

  /** SSDP M-SEARCH for media renderers: every TV answers, a moment later. */
  public static void search() {
    for (Television tv : new ArrayList<>(network)) {
      deliver(() -> listener.alive(tv));
    }
  }

  public void switchOn() {
    network.add(this);
    deliver(() -> listener.alive(this));
  }

  public void switchOff() {
    network.remove(this);
    deliver(() -> listener.byebye(this));
  }

  /** A UPnP action; false is the TV's error answer. */
  public boolean execute(String action, String arg) {
    received.add(arg == null ? action : action + " " + arg);
    switch (action) {
      case "Play":
        if (!receiverRunning) {
          return false;
        }
        if (arg != null) {
          uri = arg;
        }
        if (uri == null) {
          announce("MIRRORING_TO_TV_READY");
        } else {
          announce("TRANSITIONING");
          announce("PLAYING");
        }
        return true;
      case "Stop":
        uri = null;
        announce("STOPPED");
        return true;
      case "Pause":
        announce("PAUSED_PLAYBACK");
        return true;
      case "Launch":
        receiverRunning = receiverInstalled;
        return receiverInstalled;
      default:
        return true;
    }
  }

  private void announce(String newState) {
    state = newState;
    deliver(() -> listener.stateChanged(this, newState));
    if (newState.equals("PLAYING")) {
      reportPosition();
    }
  }

  private void reportPosition() {
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (state.equals("PLAYING") && network.contains(this)) {
        if (listener != null) {
          listener.positionChanged(this);
        }
        reportPosition();
      }
    }, POSITION_PERIOD_MS);
  }

  private static void deliver(Runnable message) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        message.run();
      }
    });
  }
}
