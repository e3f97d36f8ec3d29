// Stand-in for Matisse's (com.zhihu.matisse) Glide image engine, which the registry does not serve.
// Written from the app's callers: `new GlideEngine()` handed to SelectionCreator.imageEngine. The
// stand-in picker (the system's) loads no thumbnails itself, so this engine has no members.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
