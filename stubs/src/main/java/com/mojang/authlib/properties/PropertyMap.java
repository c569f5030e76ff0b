// Stand-in for Mojang's authlib, which the server bundles: only what HeadCreator reaches by reflection.
package com.mojang.authlib.properties;

import java.util.HashMap;

public class PropertyMap extends HashMap<String, Property> {
}
