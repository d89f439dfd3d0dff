// Stand-in for the host (shell; to be filled from the mod's calls).
package com.mojang.math;

public class Matrix4f {
}
