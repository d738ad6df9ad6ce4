/*
 * Process-wide state for finding and using TVs, reached through getInstance. discovered maps ids
 * to renderers, and pending and connected hold ids; deviceLost clears an id from all three and
 * then reloads the devices. The alias tables come from the setters and feed appNameFor, which
 * splits discovered into getValidRenderers and getOtherRenderers. connectedRenderer is the
 * selection that startMirroring sends to.
 */
package app.devices;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jupnp.support.model.TransportState;

/**
 * The renderers that discovery found, the alias tables that tell which app each one needs, and
 * the renderer in use.
 */
public final class RendererManager {
  /**
   * An alias naming exactly this string counts as served by this app, the same as having no alias.
   */
  public static final String OWN_APP = "Mirror for TCL TV";
  public static RendererManager instance;

  /** Found renderers by id. */
  public final Map<String, Renderer> discovered = new LinkedHashMap<>();
  /** Ids of renderers in a session (they answered and have not stopped). */
  public final Set<String> connected = new HashSet<>();
  /** Ids of renderers told to play that have not answered yet. */
  public final Set<String> pending = new HashSet<>();
  /** The renderer whose receiver app was asked for. */
  public Renderer requestedRenderer;
  /** The selected renderer. */
  public Renderer connectedRenderer;

  private TransportState transportState = TransportState.NO_MEDIA_PRESENT;
  /**
   * Both tables stay null until set. lookup then returns null, so every renderer counts as served
   * here.
   */
  private Map<String, String> aliases;
  private Map<String, String> manufacturerAliases;

  public static RendererManager getInstance() {
    if (instance == null) {
      instance = new RendererManager();
    }
    return instance;
  }

  /** Nothing in the app asks for the "/spiegel/" viewer path, so "/mirror/" is used. */
  public static boolean useSpiegelPath() {
    return false;
  }

  public TransportState getTransportState() {
    return transportState;
  }

  public void setTransportState(TransportState state) {
    transportState = state;
  }

  public Map<String, String> getAliases() {
    return aliases;
  }

  public void setAliases(Map<String, String> aliases) {
    this.aliases = aliases;
  }

  public Map<String, String> getManufacturerAliases() {
    return manufacturerAliases;
  }

  public void setManufacturerAliases(Map<String, String> manufacturerAliases) {
    this.manufacturerAliases = manufacturerAliases;
  }

  /**
   * The receiver app a renderer needs: the model alias first, then the manufacturer alias; null
   * when neither table knows it. Keys are lower-case prefixes.
   */
  public String appNameFor(String id) {
    Renderer renderer = discovered.get(id);
    if (renderer == null) {
      return null;
    }
    // Example: with aliases {"ab" → "AppOne"} and manufacturerAliases {"cd" → "AppTwo"}, model
    // "AB-55" gives "AppOne". Model "XY" from maker "CD Corp" misses the first table and gives
    // "AppTwo".
    String app = lookup(aliases, renderer.getName());
    return app != null ? app : lookup(manufacturerAliases, renderer.getManufacturer());
  }

  private static String lookup(Map<String, String> table, String name) {
    if (table == null || name == null) {
      return null;
    }
    // Locale.ROOT keeps the lowering the same on every device, e.g. "TITAN" still becomes "titan"
    // under a Turkish locale. Only the name is lowered, so a key such as "AB" never matches.
    String lower = name.toLowerCase(Locale.ROOT);
    // The first matching prefix wins, so with overlapping keys the result follows the map's
    // iteration order.
    for (Map.Entry<String, String> entry : table.entrySet()) {
      if (lower.startsWith(entry.getKey())) {
        return entry.getValue();
      }
    }
    return null;
  }

  private boolean handledHere(Renderer renderer) {
    String app = appNameFor(renderer.getId());
    return app == null || OWN_APP.equals(app);
  }

  /**
   * Both lists keep the insertion order of the LinkedHashMap, and each renderer lands in exactly
   * one of them.
   */
  public List<Renderer> getValidRenderers() {
    List<Renderer> list = new ArrayList<>();
    for (Renderer renderer : discovered.values()) {
      if (handledHere(renderer)) {
        list.add(renderer);
      }
    }
    return list;
  }

  public List<Renderer> getOtherRenderers() {
    List<Renderer> list = new ArrayList<>();
    for (Renderer renderer : discovered.values()) {
      if (!handledHere(renderer)) {
        list.add(renderer);
      }
    }
    return list;
  }

  public void selectRenderer(Renderer renderer) {
    connectedRenderer = renderer;
  }

  public Renderer getCurrentDevice() {
    return connectedRenderer;
  }

  /**
   * Reads the same field as getCurrentDevice.
   */
  public Renderer getCurrentRenderer() {
    return connectedRenderer;
  }

  public Renderer getRequestedRenderer() {
    return requestedRenderer;
  }

  public void setRequestedRenderer(Renderer renderer) {
    requestedRenderer = renderer;
  }

  /** Sends the viewer URL to the selected renderer. */
  public void startMirroring(String url) {
    if (connectedRenderer != null) {
      // Marked pending before the request; execute's result is not read here, so the id stays
      // pending either way.
      pending.add(connectedRenderer.getId());
      connectedRenderer.getTv().execute("Play", url);
    }
  }

  /** Drops a renderer that stopped answering. */
  public void deviceLost(Renderer renderer) {
    if (renderer == null) {
      return;
    }
    // Removed from all three sets before the reload, so the reload no longer sees the lost id.
    discovered.remove(renderer.getId());
    connected.remove(renderer.getId());
    pending.remove(renderer.getId());
    DeviceManager.INSTANCE.loadDevices();
  }
}
