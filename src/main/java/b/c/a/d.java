package b.c.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class d {
  public final s a = new s();

  public final HashSet<String> b_4 = new HashSet<>();
  public int o = 0;
  public Map<String, List<b.c.a.z.l.e>> c_3;
  public Map<String, k_2> d;
  public Map<String, b.c.a.z.c> e;
  public List<b.c.a.z.h_2> f;
  public g.f.i_2<b.c.a.z.d> g;
  public g.f.e<b.c.a.z.l.e> h;
  public List<b.c.a.z.l.e> i;
  public Rect j;

  public float m;

  public boolean n;
  public float k;

  public float l;

  /**
   * The first match in list order wins. Returns null when no name matches.
   */
  public b.c.a.z.h_2 d(String markerName) {
    f.size();
    for (int i = 0; i < f.size(); i++) {
      b.c.a.z.h_2 marker = f.get(i);
      // A stored name with a trailing carriage return still matches
      if (marker.a.equalsIgnoreCase(markerName)
          || (marker.a.endsWith("\r")
              && marker.a.substring(0, marker.a.length() - 1).equalsIgnoreCase(markerName))) {
        return marker;
      }
    }
    return null;
  }

  public b.c.a.z.l.e e(long id) {
    return h.h(id, null);
  }

  public void a(String warning) {
    b.c.a.c0.c.b(warning);
    // The warning is logged on every call but kept only once for each distinct text.
    b_4.add(warning);
  }

  // Frame span divided by the rate, in milliseconds
  public float b() {
    //noinspection UnnecessaryLocalVariable
    long duration = (long) (c() / m * 1000);
    return duration;
  }

  public float c() {
    return l - k;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (b.c.a.z.l.e layer : i) {
      sb.append(layer.a("\t"));
    }
    return sb.toString();
  }
}
