package app.feature.request;

import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Comparator;

/**
 * A {@link Comparator} for {@link Feature} that first compares feature names by alphabetical order,
 * then compares feature versions.
 */
public final class FeatureComparator implements Comparator {
  /**
   * Stateless, so this one shared instance serves every sort.
   */
  public static final FeatureComparator INSTANCE = new FeatureComparator();

  private FeatureComparator() {}

  @Override
  public final int compare(Object o1, Object o2) {
    Feature feature1 = (Feature) o1;
    Feature feature2 = (Feature) o2;
    // Referenced so that ApiFeatureRequest is initialized
    Parcelable.Creator<ApiFeatureRequest> creator = ApiFeatureRequest.CREATOR;
    // Names decide the order; only equal names compare versions, lower first. E.g. same name with
    // versions 2 and 5 gives -1, and 5 against 2 gives 1.
    return !feature1.getName().equals(feature2.getName())
        ? feature1.getName().compareTo(feature2.getName())
        : (feature1.getVersion() == feature2.getVersion())
            ? 0
            : (feature1.getVersion() < feature2.getVersion()) ? -1 : 1;
  }
}
