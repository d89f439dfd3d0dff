/*
 * Names the armor upgrade kinds, each with a lowercase string id used when the type is stored as
 * text; byId turns such text back into a constant.
 */
package fentario.utils.upgrade;

import java.util.Arrays;
import java.util.Locale;

public enum UpgradeType 
	{
    NONE("none"),
    EMBERBREAK("emberbreak"),
    STATIC_DISCHARGE("static_discharge"),
    FROST_NOVA("frost_nova"),
    SONIC_BOOM("sonic_boom"),
    CIRCULAR_BOMBARDMENT("circular_bombardment"),
    BURNING_AURA("burning_aura"),
    SPIKE_BURST("spike_burst");

    private final String id;

    UpgradeType(String id) 
    	{
		this.id = id;
    }

    public String getId() 
    	{
		return this.id;
    }

    public static UpgradeType byId(String id) 
    	{
        if (id == null || id.isEmpty()) return NONE;
        // Lowercasing with Locale.ROOT makes lookups case-insensitive, so "Frost_Nova" finds
        // FROST_NOVA.
        String k = id.toLowerCase(Locale.ROOT);

        if ("circular_bombardment".equals(k)) return CIRCULAR_BOMBARDMENT;
		if ("static_discharge".equals(k)) return STATIC_DISCHARGE;
        if ("sonic_boom".equals(k)) return SONIC_BOOM;
		if ("burning_aura".equals(k)) return BURNING_AURA;
		if ("frost_nova".equals(k)) return FROST_NOVA;

        // Dragon names map to their upgrade types
        if ("skrill".equals(k)) return STATIC_DISCHARGE;
        if ("snow_wraith".equals(k)) return FROST_NOVA;
        if ("thunderdrum".equals(k)) return SONIC_BOOM;
        if ("singetail".equals(k)) return CIRCULAR_BOMBARDMENT;
		if ("monstrous_nightmare".equals(k)) return BURNING_AURA;

        // Other ids, such as "emberbreak", "spike_burst" or "none", are matched by scanning the
        // constants, and anything unknown yields NONE rather than null.
        return Arrays.stream(values())
                .filter(v -> v.id.equals(k))
                .findFirst()
                .orElse(NONE);
    }
}
