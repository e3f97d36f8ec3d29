// Stand-in for Matisse's (com.zhihu.matisse) ImageEngine, which the registry does not serve. The
// stand-in picker is the system's, which draws its own thumbnails, so the engine the callers hand
// over (SelectionCreator.imageEngine) is only kept, never asked to load anything.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
