package unnamed;

import android.content.Context;

import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.domain.exception.DBException;

import java.util.ArrayList;
import java.util.Collection;

public class ExerciseDataApi extends BaseUseCase {

    public ExerciseDataApi(DataSourceProvider dataSourceProvider, Context context) {
        super(dataSourceProvider, context);
    }

    public void saveExercise(UserExerciseModel model) {
        UserDbHelper.getInstance().addUserExercise(model);
    }

    public void queryExercises(auj callback, int pageIndex, int pageSize) {
        final aui<Collection<UserExerciseModel>> query = createExerciseQuery(pageIndex, pageSize);
        execute(callback, query);
    }

    private aui<Collection<UserExerciseModel>> createExerciseQuery(final int pageIndex, final int pageSize) {
        return aui.a(new aui.a<Collection<UserExerciseModel>>() {
                         @Override
                         public void call(aun<? super Collection<UserExerciseModel>> subscriber) {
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
