package rx.d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the RxJava 1 subject that rxpermissions uses (obfuscated rx.d.a): it keeps what it receives. */
public class a<T> {
    private final List<T> values = new ArrayList<>();
    private boolean completed;

    public void onNext(T value) {
        values.add(value);
    }

    public void onCompleted() {
        completed = true;
    }

    public List<T> getValues() {
        return values;
    }

    public boolean isCompleted() {
        return completed;
    }
}
