package com.lorbedor.presentation.ui.mine.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorbedor.StandIn;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideContactPatchFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideContactViewDataFactory;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.mine.module.MineModule;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCompanyCheckPendingListPresenterFactory;
import com.lorbedor.presentation.ui.mine.view.ICompanyCheckPendingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import standin.StandInServer;

/**
 * No screen shows the pending members yet; the presenter is joined through MineModule only.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyCheckPendingListPresenterTest {
    private StandInServer mServer;
    private final List<String> mShown = new ArrayList<>();
    private final List<String> mMessages = new ArrayList<>();
    private ICompanyCheckPendingListPresenter mPresenter;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
        Provider<IContactRepository> contacts = new Provider<IContactRepository>() {
            @Override
            public IContactRepository get() {
                return StandIn.app().contactRepository();
            }
        };
        mPresenter = MineModule_ProvideCompanyCheckPendingListPresenterFactory.create(new MineModule(),
                new Provider<CompanyViewData>() {
                    @Override
                    public CompanyViewData get() {
                        return new CompanyViewData(null);
                    }
                },
                ViewDataModule_ProvideContactViewDataFactory.create(new ViewDataModule(), contacts),
                ViewDataModule_ProvideContactPatchFactory.create(new ViewDataModule(), contacts)).get();
        mPresenter.attachView(new View());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void pendingMembersArePagedFromTheServer() {
        mPresenter.setProjectId("c001");
        ((BaseLoadMorePresenter<?, ?>) mPresenter).refresh();
        StandIn.settle();
        assertEquals("[1: Wang Fang, 1: Zhao Lei, 1: Chen Jie]", mShown.toString());

        ((BaseLoadMorePresenter<?, ?>) mPresenter).loadMore();
        StandIn.settle();
        assertEquals(3, mShown.size());
    }

    @Test
    public void anotherCompanysMembersAreRefused() {
        mPresenter.setProjectId("c999");
        ((BaseLoadMorePresenter<?, ?>) mPresenter).refresh();
        StandIn.settle();
        assertEquals(0, mShown.size());
        assertEquals(1, mMessages.size());
    }

    @Test
    public void companyContactsAreRefreshed() {
        mPresenter.updateContactlist("c001");
        StandIn.settle();
        assertTrue(StandIn.app().preferenceManager().uGet("contacts_c001", "").contains("Li Na"));
    }

    private class View implements ICompanyCheckPendingListView {
        @Override
        public void setList(List<GetApprovalUserVM> list, int page) {
            for (GetApprovalUserVM vm : list) {
                mShown.add(page + ": " + vm.getData().fullname);
            }
        }

        @Override
        public Context context() {
            return StandIn.app().context();
        }

        @Override
        public void showMsg(int resId) {
            mMessages.add(context().getString(resId));
        }

        @Override
        public void showMsg(String msg) {
            mMessages.add(msg);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void finishView() {
        }
    }
}
