/*
 * Class whose only member is a constructor taking renderer indices, renderers, types, track tables
 * and an unassociated renderer; renderers must be non-null, since its length is read.
 */
package ads.client;

public final class RendererMapping {

  public RendererMapping(int[] rendererIndices, Renderer[] renderers, int[] rendererTypes,
      int[][][] tracks, Renderer unassociatedRenderer) {
    int rendererCount = renderers.length;
  }
}
