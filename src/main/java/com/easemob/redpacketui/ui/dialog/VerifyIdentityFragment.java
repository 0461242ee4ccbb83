/*
 * Checks a name and an ID number typed by the user, with the ID type and a prefilled name coming
 * in as arguments from newInstance. A click validates both fields and shows an error message if
 * either fails. Otherwise it sets the public verified flag, calls resetState and triggers the
 * activity's back navigation. No presenter is involved, so getPresenter returns null.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * Identity check: a real name and an ID number. ID type 0 is the resident ID card (17 digits and
 * a digit or X); other types take any number. Once they pass, verified is set and the screen goes
 * back, where the host reads it.
 */
public class VerifyIdentityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only ever set to true, and only after both checks pass. If the user leaves any other way, it
     * stays false.
     */
    public boolean verified;
    private EditText nameEdit;
    private EditText idEdit;

    public static VerifyIdentityFragment newInstance(int idType, String name) {
        VerifyIdentityFragment fragment = new VerifyIdentityFragment();
        Bundle args = new Bundle();
        args.putInt("id_type", idType);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_verify_identity;
    }

    @Override
    protected View getTargetLayout() {
        return getView();
    }

    @Override
    public IBasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nameEdit = (EditText) view.findViewById(R.id.et_identity_name);
        idEdit = (EditText) view.findViewById(R.id.et_identity_no);
        nameEdit.setText(getArguments().getString("name"));
        view.findViewById(R.id.btn_identity_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String idNo = idEdit.getText().toString().trim();
        // For type 0, matches tests the whole string, so exactly 18 characters are needed:
        // 123456789012345678 passes, while a 17-digit number or a trailing letter other than X or
        // x fails. Any other type only needs a non-empty value.
        boolean idValid = getArguments().getInt("id_type") == 0 ? idNo.matches("\\d{17}[\\dXx]") : !idNo.isEmpty();
        if (nameEdit.getText().toString().trim().isEmpty() || !idValid) {
            showMessage(getString(R.string.rp_identity_error));
            return;
        }
        // Set before onBackPressed, so the flag is already true when the screen is popped.
        verified = true;
        resetState();
        getActivity().onBackPressed();
    }
}
