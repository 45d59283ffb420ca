// Stand-in for Firestore's class mapper (Firestore isn't served), which R8 merged into this class.
// Also Firebase Messaging's service relaunch (launch), which isn't served either.
package mapping;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.MappingContext;

import java.lang.reflect.Field;
import java.util.Map;

public final class TaskLauncher {
    /**
     * A new instance of the record class with each of the document's fields set on the public field of the same name;
     * fields the class doesn't have are left out.
     */
    public static <T> T convertToClass(Object data, Class<T> type, MappingContext context) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Could not map a " + data.getClass().getName() + " onto " + type.getName());
        }
        try {
            T record = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                Field field;
                try {
                    field = type.getField((String) entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                Object value = entry.getValue();
                // Values must already fit the field's type; Firestore's mapper would turn a stored
                // Long into an int field.
                if (value != null && !field.getType().isInstance(value)) {
                    throw new IllegalArgumentException("Could not map a " + value.getClass().getName() + " onto "
                            + field.getType().getName() + " (field '" + context.path.child(field.getName()) + "')");
                }
                field.set(record, value);
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public constructor without arguments", e);
        }
    }

    /**
     * Firebase Messaging's relaunch of a service intent the system refused (not served): starts it again,
     * as a foreground service when asked.
     */
    public static Task<Void> launch(Context context, Intent intent, boolean foreground) {
        if (foreground) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        return Tasks.forResult(null);
    }
}
