/*
 * Runs the game on desktop. main creates one handler, passes it to LSDefenseMain as both the game
 * handler and the promotion handler, and shows it in a 1280x720 LWJGL frame. The handler always
 * reports language 0, which initLanguages maps to English. openInput replaces the platform text
 * entry with a small Swing dialog that edits a FairyTextField.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglFrame;
import com.brivavan.littlecommander2.ui.FairyTextField;
import com.brivavan.promotion.bean.PromoConfig;
import com.brivavan.promotion.bean.PromoProtocal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LittleCommander2Desktop2 extends ILSDefenseHandlerAdapter {
	public static LwjglFrame frame;

	public static void main(String[] argv) {
		LittleCommander2Desktop2 app = new LittleCommander2Desktop2();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 1280;
		config.height = 720;
		// The same object serves as both handlers, so this class must satisfy
		// IPromoSystemDeviceHandler as well; LSDefenseMain's constructor calls its init() here.
		frame = new LwjglFrame(new LSDefenseMain(app, app), config);

		frame.setTitle("小小指挥官资料篇");

		PromoProtocal.setChannel(PromoConfig.CHANNEL_GP);
		DesktopE = 1;

	}

	@Override
	public int getSystemLanguage() {
		return 0;
	}

	public void showGmToolFrame() {
	}

	/**
	 * Optional texts are positional: texts[0] is the window title, texts[1] the confirm label and
	 * texts[2] the cancel label; missing entries keep the defaults.
	 */
	@Override
	public void openInput(final FairyTextField fairyTextField, final int style, final int maxLength,
			final String... texts) {
		final JFrame frame = new JFrame();
		if (texts.length > 0) {
			frame.setTitle(texts[0]);
		}
		frame.getContentPane().setLayout(null);
		JPanel panel = new JPanel();
		panel.setBounds(10, 10, 216, 100);
		frame.getContentPane().add(panel);
		panel.setLayout(null);
		final JTextField textField = new JTextField();
		textField.setBounds(10, 34, 193, 21);
		panel.add(textField);
		textField.setColumns(10);

		// 获取原始内容
		if (fairyTextField != null) {
			textField.setText(fairyTextField.getString());
		}

		JLabel lblNewLabel = new JLabel("请输入信息：");
		lblNewLabel.setBounds(10, 10, 222, 15);
		panel.add(lblNewLabel);

		JButton button = new JButton("确定");
		if (texts.length > 1) {
			button.setText(texts[1]);
		}
		button.setBounds(10, 65, 93, 23);
		panel.add(button);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Confirm stores the text and then calls the callback with it; with a null field
				// the dialog just closes.
				if (fairyTextField != null) {
					fairyTextField.setString(textField.getText());
					if (fairyTextField.callBack != null) {
						fairyTextField.callBack.callback(textField.getText());
					}
				}
				frame.dispose();
			}

		});

		JButton button_1 = new JButton("取消");
		if (texts.length > 2) {
			button_1.setText(texts[2]);
		}
		button_1.setBounds(113, 65, 93, 23);
		panel.add(button_1);
		button_1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel closes without touching the field or calling its callback.
				frame.dispose();
			}

		});

		frame.setSize(250, 150);
		frame.setVisible(true);

	}

}
