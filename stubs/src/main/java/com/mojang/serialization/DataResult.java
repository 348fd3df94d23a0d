// Stand-in for the host's com.mojang.serialization.DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) { this.value = value; this.message = message; }
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    /**
     * The message is built at once here; DFU keeps the supplier and builds the text only when it
     * is read.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }
    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return message == null ? Optional.empty() : Optional.of(new Error<>(message)); }
    public boolean isSuccess() { return message == null; }


    public R getOrThrow() {
        if (message != null) throw new IllegalStateException(message);
        return value;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return flatMap(r -> success(f.apply(r))); }
    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> f) { return message == null ? f.apply(value) : new DataResult<>(null, message); }
    public String toString() { return message == null ? "Success[" + value + "]" : "Error[" + message + "]"; }

    public record Error<R>(String message) {}
}
