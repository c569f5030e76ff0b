// Stand-in for Mojang's authlib, which the server bundles: only what HeadCreator reaches by reflection.
package com.mojang.authlib.properties;

public record Property(String name, String value) {
}
