/*
 * Three BaseItem subclasses for the loading, error and empty states, each resolving its layout id
 * by resource name through ResourceIds against the activity that GameSdkImpl currently holds.
 */
package app.loadsir;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

import popupitem.BaseItem;

public class LoadSirStates {

    public static class LoadingState extends BaseItem {
        /**
         * 展示布局资源id
         *
         * @return
         */
        @Override
        public int getLayoutId() {
            // The id is looked up on every call rather than cached, so the result depends on
            // GameSdkImpl holding an activity at that moment.
            return ResourceIds.getLayoutResId(GameSdkImpl.getInstance().getActivity(),"trl_loadsir_loading");
        }
    }

    public static class LoadErrorState extends BaseItem {
        /**
         * 展示布局资源id
         *
         * @return
         */
        @Override
        public int getLayoutId() {
            return ResourceIds.getLayoutResId(GameSdkImpl.getInstance().getActivity(),"trl_loadsir_err");
        }
    }

    public static class EmptyState extends BaseItem {
        /**
         * 展示布局资源id
         *
         * @return
         */
        @Override
        public int getLayoutId() {
            return ResourceIds.getLayoutResId(GameSdkImpl.getInstance().getActivity(),"trl_loadsir_empy");
        }
    }

}
