/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.renmelia.api_lib.network.entity;

public class LeagueListEntity {
}
