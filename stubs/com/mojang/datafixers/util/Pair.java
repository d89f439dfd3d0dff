// Stand-in for the host (shell; to be filled from the mod's calls).
package com.mojang.datafixers.util;

public class Pair {
}
