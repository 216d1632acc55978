/*
 * Saves exercise records and pages through stored ones using the UserDbHelper singleton.
 * saveExercise writes at once on the caller's thread. queryExercises wraps the read in an RxJava
 * Observable and hands it, with the callback, to the inherited execute.
 */
package unnamed;

import android.content.Context;

import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.domain.exception.DBException;

import java.util.ArrayList;
import java.util.Collection;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class ExerciseDataApi extends BaseUseCase {

    public ExerciseDataApi(DataSourceProvider dataSourceProvider, Context context) {
        super(dataSourceProvider, context);
    }

    public void saveExercise(UserExerciseModel model) {
        UserDbHelper.getInstance().addUserExercise(model);
    }

    public void queryExercises(Observer callback, int pageIndex, int pageSize) {
        final Observable<Collection<UserExerciseModel>> query = createExerciseQuery(pageIndex, pageSize);
        execute(callback, query);
    }

    /**
     * The database read runs only when the Observable is subscribed. A non-zero code from
     * getUserExercises becomes a DBException through onError; otherwise the filled list is emitted
     * once and the stream completes.
     */
    private Observable<Collection<UserExerciseModel>> createExerciseQuery(final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<Collection<UserExerciseModel>>() {
                         @Override
                         public void call(Subscriber<? super Collection<UserExerciseModel>> subscriber) {
                             ArrayList<UserExerciseModel> results = new ArrayList<>();
                             int resultCode = UserDbHelper.getInstance().getUserExercises(results, pageIndex, pageSize);
                             if (resultCode != 0)
                                 subscriber.onError(new DBException());
                             else {
                                 subscriber.onNext(results);
                                 subscriber.onCompleted();
                             }
                         }
                     }
        );
    }

}
