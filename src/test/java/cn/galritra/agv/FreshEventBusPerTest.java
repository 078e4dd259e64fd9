package cn.galritra.agv;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives each test a new default EventBus, as Robolectric gives each test a fresh main looper: a
 * main-thread delivery still queued when a test ends is dropped with that test's looper, and the
 * old bus would then wait for it forever, delivering nothing on the main thread in later tests.
 */
public class FreshEventBusPerTest implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    try {
      // Looked up by name through the context class loader, so the bus class the test code uses is
      // the one reset.
      Class<?> bus = Class.forName("org.greenrobot.eventbus.EventBus", true,
          Thread.currentThread().getContextClassLoader());
      Field instance = bus.getDeclaredField("defaultInstance");
      instance.setAccessible(true);
      // With the static default nulled, the next EventBus.getDefault() builds a new bus.
      instance.set(null, null);
    } catch (ReflectiveOperationException e) {
      // Setup fails loudly if the field is missing or cannot be written.
      throw new IllegalStateException(e);
    }
  }
}
