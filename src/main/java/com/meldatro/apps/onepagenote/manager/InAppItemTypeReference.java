/*
 * Jackson type token for ArrayList<ProductDetailsData>, which keeps the generic element type
 * available when deserializing.
 */
package com.meldatro.apps.onepagenote.manager;

import com.meldatro.apps.onepagenote.data.ProductDetailsData;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public final class InAppItemTypeReference extends TypeReference<ArrayList<ProductDetailsData>> {
}
