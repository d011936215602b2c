/*
 * Base for request/response fetchers: fetch serializes the input to JSON, passes it to the
 * subclass's fetchRaw for transport, and parses the returned text into the output type held in
 * outputType using the shared converter.
 */
package com.gallarix.api;

import java.util.Objects;

import com.gallarix.serialization.JsonHelper;
import remote.ApiInput;

public abstract class BaseFetcher<IN extends ApiInput, OUT extends ApiInput> {

    private final Class<OUT> outputType;

    protected JsonHelper converter;

    public BaseFetcher(Class<OUT> outputType, JsonHelper converter) {
        this.outputType = outputType;
        this.converter = converter;
    }

    protected OUT convert(String jsonString) {
        return converter.fromJson(jsonString, outputType);
    }

    public OUT fetch(IN input, String tag) {
        // the input's string form is computed but not used
        Objects.toString(input);
        // Serializes with the runtime class, so fields declared in a subclass of IN are included.
        String jsonString = converter.toJsonWithType(input, input.getClass());
        String result = fetchRaw(jsonString);
        return convert(result);
    }

    public abstract String fetchRaw(String request);

}
